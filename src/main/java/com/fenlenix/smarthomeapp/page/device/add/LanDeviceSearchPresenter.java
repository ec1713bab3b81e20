/*
 * Finds local-network devices that the current family has not added yet. startLanSearch runs
 * LanDeviceSearcher and an mDNS browse side by side. A searched device that is already stored for
 * the family stops the LAN search and opens a one-shot WebSocket to its IP, which sends GetDevs
 * and reports the devices listed in the reply. Unknown devices go straight to the view. Every
 * channel drops ids already stored under the current family id, and the two fields hold at most
 * one socket and one browse at a time.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.os.Message;
import android.util.Log;

import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceIdentity;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.lan.WsClient;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.net.LanDeviceSearcher;
import com.fenlenix.smarthomeapp.net.WsListenerAdapter;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import io.fogcloud.sdk.mdns.api.MDNS;
import io.fogcloud.sdk.mdns.helper.MDNSErrCode;
import io.fogcloud.sdk.mdns.helper.SearchDeviceCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanDeviceSearchPresenter extends BasePresenter<LanDeviceSearchView> {

    /**
     * At most one client: connectWebSocket disconnects the previous one, and the first reply
     * disconnects and nulls this one.
     */
    private WsClient wsClient;
    /**
     * stopMdnsSearch runs before each new browse, so a second start replaces the running browse
     * instead of adding another.
     */
    private MDNS mdnsClient;

    public LanDeviceSearchPresenter(LanDeviceSearchView view) {
        super(view);
    }

    /**
     * Frames the request as "aa0x", then the JSON's character count as formatted by
     * HexUtil.toHexPadded with width 8, then the JSON. parseLanDevices skips a 12-character
     * header, which matches the 4 prefix characters plus 8 length characters. Returns null if
     * building fails.
     */
    private String buildGetDevsRequest() {
        JSONObject root = new JSONObject();
        try {
            root.put("method", "GetDevs");
            root.put("serial", 0);
            String json = root.toString();
            // The length counts Java chars, not encoded bytes; the two agree only for ASCII text,
            // which this fixed request is.
            int length = json.length();
            String lengthStr = HexUtil.toHexPadded(length,8);
            return "aa0x" + lengthStr + json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A reply that is blank, 12 characters or shorter, or not starting with "aa" gives an empty
     * list. Otherwise the text after the 12-character header is parsed, and only result 0 with
     * method GetDevs yields devices. Each bean takes the ip of the connection that answered.
     */
    private List<LANDeviceBean> parseLanDevices(String raw, String ip) {
        List<LANDeviceBean> devices = new ArrayList<>();
        if (StringUtils.isBlank(raw) || raw.length() <= 12 || !raw.startsWith("aa")) {
            return devices;
        }
        String json = raw.substring(12);
        try {
            JSONObject root = new JSONObject(json);
            if (root.getInt("result") == 0 && root.getString("method").equals("GetDevs")) {
                JSONObject param = root.getJSONObject("param");
                JSONArray devs = param.getJSONArray("devs");
                for (int i = 0; i < devs.length(); i++) {
                    JSONObject dev = devs.getJSONObject(i);
                    String id = dev.getString("id");
                    String type = dev.getString("type");
                    String softVer = null;
                    String hardVer = null;
                    if (dev.has("soft_ver")) {
                        softVer = dev.getString("soft_ver");
                    }
                    if (dev.has("hard_ver")) {
                        hardVer = dev.getString("hard_ver");
                    }
                    // Entries with a blank id or type are skipped; soft_ver and hard_ver stay null
                    // when absent.
                    if (StringUtils.isBlank(id) || StringUtils.isBlank(type)) {
                        continue;
                    }
                    // A device already stored for this family has already been added, so it is
                    // left out.
                    Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                            .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                    DeviceDao.Properties.DevId.eq(id)).unique();
                    if (device != null) {
                        continue;
                    }
                    String typeName = DeviceHelper.getDeviceTypeName(type, AppState.getInstance().getActivity());
                    // state is required. An entry without it throws, and because the catch sits
                    // outside the loop, the rest of the array is abandoned; entries collected
                    // before it are still returned.
                    String state = dev.getString("state");
                    devices.add(new LANDeviceBean(ip, id, type, typeName, state, softVer, hardVer));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * Browses _easylink._tcp and reports, on each callback, the entries not yet stored for the
     * family. The list can be empty when every device found is already added. A callback whose
     * result is not MDNS_CODE, or whose array is empty, is dropped without telling the view.
     */
    private void startMdnsSearch() {
        stopMdnsSearch();
        mdnsClient = new MDNS(AppState.getInstance().getActivity());
        mdnsClient.startSearchDevices("_easylink._tcp.local.", new SearchDeviceCallBack() {
            @Override
            public void onDevicesFind(int result, JSONArray devices) {
                super.onDevicesFind(result, devices);
                if (result != MDNSErrCode.MDNS_CODE) {
                    return;
                }
                if (devices == null || devices.length() <= 0) {
                    return;
                }
                List<LANDeviceBean> devList = new ArrayList<>();
                for (int i = 0; i < devices.length(); i++) {
                    // The try is per entry, so a malformed entry only skips itself, unlike in
                    // parseLanDevices.
                    try {
                        JSONObject object = devices.getJSONObject(i);
                        String mac = object.getString("MAC");
                        String type = object.getString("Type");
                        String softVer = null;
                        String hardVer = null;
                        if (object.has("soft_ver")) {
                            softVer = object.getString("soft_ver");
                        }
                        if (object.has("hard_ver")) {
                            hardVer = object.getString("hard_ver");
                        }
                        if (StringUtils.isEmpty(mac) || StringUtils.isBlank(type)) {
                            continue;
                        }
                        // Separators are removed and letters lowered, so "C8:93:46:0A:1B:2C" and
                        // "c8-93-46-0a-1b-2c" both become "c893460a1b2c".
                        mac = mac.replaceAll("[:-]", "").toLowerCase();
                        Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                        DeviceDao.Properties.DevId.eq(mac)).unique();
                        if (device != null) {
                            continue;
                        }
                        String typeName = DeviceHelper.getDeviceTypeName(type, AppState.getInstance().getActivity());
                        String state = "1";//在线状态

                        devList.add(new LANDeviceBean(object.getString("IP"), mac, type, typeName, state, softVer, hardVer));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(view!=null){
                    view.onMdnsDevicesFound(devList);
                }
            }
        });
    }

    private void connectWebSocket(LANDeviceBean landeviceBean) {
        disconnectWebSocket();
        WsClient.Builder builder = new WsClient.Builder(AppState.getInstance().getActivity());
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.retryOnConnectionFailure(true);
        builder.setClient(clientBuilder.build());
        builder.setNeedReconnect(true);
        String path = "ws://" + landeviceBean.getIp() + ":" + Integer.getInteger("smarthome.lan.port.ws", 10087);
        builder.setWsUrl(path);
        wsClient = builder.build();
        wsClient.setListener(new WsListenerAdapter() {
            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                List<LANDeviceBean> sourceList = parseLanDevices(text, landeviceBean.getIp());
                view.showWsDevices(sourceList);
                if (wsClient != null) {
                    wsClient.disconnect();
                    wsClient = null;
                }
            }

            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                // GetDevs is sent from onOpen, so it goes out once per opened connection.
                wsClient.send(buildGetDevsRequest());
            }
        });
        wsClient.connect();
    }

    private void stopMdnsSearch() {
        if (mdnsClient != null) {
            mdnsClient.stopSearchDevices(new SearchDeviceCallBack() {
            });
            mdnsClient = null;
        }
    }

    /**
     * Groups DeviceHelper's LAN devices by type prefix: a device belongs to a type when its type
     * starts with the typeId, so typeId "01" collects "0101" and "0102". Types with no devices are
     * left out of both the list and the map. A device whose type starts with several typeIds
     * appears under each of them.
     */
    public void loadDeviceTypes() {
        List<DeviceTypeBean> deviceTypeBeans = DeviceHelper.getDeviceTypeList();
        List<LANDeviceBean> landDeviceBeans = DeviceHelper.getLanDeviceList();
        List<DeviceTypeBean> deviceTypeList = new ArrayList<>();
        HashMap<String, Object> deviceListMap = new HashMap<>();
        for (DeviceTypeBean deviceTypeBean : deviceTypeBeans) {
            List<LANDeviceBean> list = new ArrayList<>();
            for (LANDeviceBean lanDeviceBean : landDeviceBeans) {
                if (lanDeviceBean.getType().startsWith(deviceTypeBean.getTypeId())) {
                    list.add(lanDeviceBean);
                }
            }
            if (list.size() > 0) {
                deviceTypeList.add(deviceTypeBean);
                deviceListMap.put(deviceTypeBean.getTypeId(), list);
            }
        }

        view.showDeviceTypes(deviceTypeList, deviceListMap);
    }

    /**
     * Same DevCtrl message as AddDevicePresenter.sendDevCtrl, with funcId as the attribute key.
     */
    public void sendDeviceControl(String funcId, String value, String deviceId, String type) {
        try {
            JSONObject data = new JSONObject();
            data.put("method", "DevCtrl");
            data.put("clientId", DeviceIdentity.getDeviceIdentity(AppState.getInstance().getActivity()));
            data.put("serial", 0);

            JSONObject params = new JSONObject();
            params.put("id", deviceId);
            JSONObject attrs = new JSONObject();
            attrs.put(funcId, value);
            params.put("attr", attrs);
            data.put("param", params);

            Message message = Message.obtain();
            message.what = 14;
            HashMap<String, String> deviceMap = new HashMap<>();
            deviceMap.put("deviceId", deviceId);
            deviceMap.put("deviceType", type);
            deviceMap.put("message", data.toString());
            message.obj = deviceMap;
            AppState.getInstance().sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A hit already stored for the family stops LanDeviceSearcher and switches to asking that
     * device over WebSocket. A new device reaches the view only while DeviceQuery reports no hub;
     * otherwise it is ignored here. The mDNS browse starts either way.
     */
    public void startLanSearch() {
        LanDeviceSearcher.startSearch(dev -> {
            if (dev != null) {
                Log.d("search lan device", dev.getIp() + "|" + dev.getId());
                Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                        .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                DeviceDao.Properties.DevId.eq(dev.getId())).unique();
                if (device != null) {
                    LanDeviceSearcher.stopSearch();
                    connectWebSocket(dev);
                } else if (!DeviceQuery.hasHub()) {
                    view.onLanDeviceFound(dev);
                }
            }
        });
        startMdnsSearch();
    }

    /**
     * Stops both searches but leaves any open WebSocket to disconnectWebSocket.
     */
    public void stopLanSearch() {
        LanDeviceSearcher.stopSearch();
        stopMdnsSearch();
    }

    public void disconnectWebSocket() {
        if (wsClient != null) {
            wsClient.disconnect();
            wsClient = null;
        }
    }

}
