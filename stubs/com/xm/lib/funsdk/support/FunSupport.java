// Stand-in for the XM camera SDK: the SDK's entry; it answers as cameras would for the cameras it is told about.
package com.xm.lib.funsdk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.xm.lib.funsdk.support.config.DeviceGetJson;
import com.xm.lib.funsdk.support.config.OPPTZControl;
import com.xm.lib.funsdk.support.models.FunDevStatus;
import com.xm.lib.funsdk.support.models.FunDevType;
import com.xm.lib.funsdk.support.models.FunDevice;
import com.xm.lib.sdk.bean.AlarmInfoBean;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.xm.lib.sdk.struct.H264_DVR_FINDINFO;
import com.xm.lib.sdk.struct.H264_DVR_TIME;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cameras become known through buildTempDeivce, a status request, the LAN list or quick config; a known
 * camera is online and accepts login. Listener callbacks come on the main looper. The cameras on the LAN
 * are read from the system property "smarthome.lan.xm", a JSON array of {"sn", "type" (a FunDevType name), "ip"}.
 */
public class FunSupport implements IFunSDKResult {
    private static final int ERR_OFFLINE = -1;
    private static FunSupport instance;

    public AlarmInfoBean mAlarmInfoBean;

    private final Map<String, FunDevice> devices = new LinkedHashMap<>();
    private final List<FunDevice> lanDevices = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceOptListener> optListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceFileListener> fileListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceWiFiConfigListener> wifiListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int sdkUserId;
    private Context context;
    private Runnable quickConfig;

    private FunSupport() {
        sdkUserId = FunSDK.RegUser(this);
    }

    public static synchronized FunSupport getInstance() {
        if (instance == null) {
            instance = new FunSupport();
        }
        return instance;
    }

    /**
     * Starts the SDK for a new app process: no listeners, no cameras known yet, cameras as new.
     */
    public void init(Context context) {
        FunSDK.resetConfigs();
        deviceListeners.clear();
        optListeners.clear();
        fileListeners.clear();
        wifiListeners.clear();
        lanDevices.clear();
        synchronized (devices) {
            devices.clear();
        }
        this.context = context.getApplicationContext();
        File base = this.context.getExternalFilesDir(null);
        if (base == null) {
            base = this.context.getFilesDir();
        }
        File photo = new File(base, "snapshot");
        File video = new File(base, "video");
        photo.mkdirs();
        video.mkdirs();
        FunPath.PATH_PHOTO = photo.getAbsolutePath();
        FunPath.PATH_VIDEO = video.getAbsolutePath();
    }

    public DeviceWifiManager getDeviceWifiManager() {
        return new DeviceWifiManager(context);
    }

    public void registerOnFunDeviceListener(OnFunDeviceListener l) {
        if (!deviceListeners.contains(l)) {
            deviceListeners.add(l);
        }
    }

    public void removeOnFunDeviceListener(OnFunDeviceListener l) {
        deviceListeners.remove(l);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        if (!optListeners.contains(l)) {
            optListeners.add(l);
        }
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        optListeners.remove(l);
    }

    public void registerOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        if (!fileListeners.contains(l)) {
            fileListeners.add(l);
        }
    }

    public void removeOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        fileListeners.remove(l);
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        if (!wifiListeners.contains(l)) {
            wifiListeners.add(l);
        }
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener l) {
        wifiListeners.remove(l);
    }

    /**
     * The known camera with this serial number, or a new one of the given kind.
     */
    public FunDevice buildTempDeivce(FunDevType devType, String devSn) {
        synchronized (devices) {
            FunDevice device = devices.get(devSn);
            if (device == null) {
                device = new FunDevice(devType, devSn);
                devices.put(devSn, device);
            } else if (device.devType == null || device.devType == FunDevType.EE_DEV_UNKNOWN) {
                device.devType = devType;
            }
            return device;
        }
    }

    public FunDevice findDeviceBySn(String devSn) {
        synchronized (devices) {
            return devices.get(devSn);
        }
    }

    private FunDevice findDeviceById(int id) {
        synchronized (devices) {
            for (FunDevice device : devices.values()) {
                if (device.getId() == id) {
                    return device;
                }
            }
            return null;
        }
    }

    public void requestDeviceStatus(FunDevType devType, String devSn) {
        reportOnline(buildTempDeivce(devType, devSn));
    }

    /**
     * Serial numbers joined with ';'.
     */
    public void requestAllDeviceStatus(String devSns) {
        for (String devSn : devSns.split(";")) {
            if (!devSn.isEmpty()) {
                reportOnline(buildTempDeivce(FunDevType.EE_DEV_UNKNOWN, devSn));
            }
        }
    }

    private void reportOnline(FunDevice device) {
        device.devStatus = FunDevStatus.STATUS_ONLINE;
        handler.post(() -> {
            for (OnFunDeviceListener l : deviceListeners) {
                l.onDeviceStatusChanged(device);
            }
        });
    }

    public void requestLanDeviceList() {
        List<FunDevice> found = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(System.getProperty("smarthome.lan.xm", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                FunDevice device = buildTempDeivce(FunDevType.valueOf(item.optString("type", "EE_DEV_UNKNOWN")), item.getString("sn"));
                device.setDevIP(item.optString("ip", "127.0.0.1"));
                device.devStatus = FunDevStatus.STATUS_ONLINE;
                found.add(device);
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e("FunSupport", "smarthome.lan.xm: " + e.getMessage());
        }
        handler.post(() -> {
            lanDevices.clear();
            lanDevices.addAll(found);
            for (OnFunDeviceListener l : deviceListeners) {
                l.onLanDeviceListChanged();
            }
        });
    }

    public List<FunDevice> getLanDeviceList() {
        return new ArrayList<>(lanDevices);
    }

    public void requestDeviceLogin(FunDevice device) {
        if (device == null) {
            return;
        }
        boolean online = device.devStatus == FunDevStatus.STATUS_ONLINE;
        device.setLogin(online);
        handler.post(() -> {
            for (OnFunDeviceOptListener l : optListeners) {
                if (online) {
                    l.onDeviceLoginSuccess(device);
                } else {
                    l.onDeviceLoginFailed(device, ERR_OFFLINE);
                }
            }
        });
    }

    public void requestDeviceLogout(FunDevice device) {
        if (device != null) {
            device.setLogin(false);
        }
    }

    /**
     * Direction 0 up, 1 down, 2 left, 3 right; accepted without a reply.
     */
    public void requestDevicePTZControl(FunDevice device, int direction, boolean stop, int channel) {
        if (device != null) {
            // The command is only logged here and no command reaches a camera; the direction, stop
            // flag and channel change nothing else.
            Log.d("FunSupport", device.getDevSn() + " PTZ " + direction + (stop ? " stop" : " start"));
        }
    }

    /**
     * The reply comes as onDeviceGetConfigSuccess (or onDeviceSetConfigFailed) named "OPPTZControl".
     */
    public void requestDeviceCmdGeneral(FunDevice device, OPPTZControl control) {
        if (device != null) {
            Log.d("FunSupport", device.getDevSn() + " " + control.getSendMsg());
            FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "OPPTZControl", control.getSendMsg(), device.CurrChannel, 10000, device.getId());
        }
    }

    public void requestDeviceConfig(FunDevice device, String name, int channel) {
        if (device != null) {
            FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), name, 0x1000, channel, 10000, device.getId());
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        FunDevice device = findDeviceById(msg.arg2);
        if (device == null) {
            return 0;
        }
        String name = msgContent.str;
        if (msg.what == 5128 && msg.arg1 >= 0) {
            DeviceGetJson.onParse(device, name, G.ToString(msgContent.pData));
        }
        for (OnFunDeviceOptListener l : optListeners) {
            if (msg.what == 5128 && msg.arg1 >= 0) {
                l.onDeviceGetConfigSuccess(device, name, msg.arg2);
            } else if (msg.what == 5128) {
                l.onDeviceGetConfigFailed(device, name, msg.arg1);
            } else if (msg.arg1 < 0) {
                l.onDeviceSetConfigFailed(device, name, msg.arg1);
            } else if ("OPPTZControl".equals(name)) {
                l.onDeviceGetConfigSuccess(device, name, msg.arg2);
            } else {
                l.onDeviceSetConfigSuccess(device, name);
            }
        }
        return 0;
    }

    /**
     * Two records of the queried day, 08:00-08:10 and 14:30-14:40.
     */
    public void requestDeviceFileList(FunDevice device, H264_DVR_FINDINFO findInfo) {
        if (device == null) {
            return;
        }
        H264_DVR_FILE_DATA[] files = {record(findInfo.st_2_startTime, 8, 0), record(findInfo.st_2_startTime, 14, 30)};
        handler.post(() -> {
            for (OnFunDeviceOptListener l : optListeners) {
                l.onDeviceFileListChanged(device, files);
            }
        });
    }

    private static H264_DVR_FILE_DATA record(H264_DVR_TIME day, int hour, int minute) {
        H264_DVR_FILE_DATA file = new H264_DVR_FILE_DATA();
        file.beginTime = time(day, hour, minute);
        file.endTime = time(day, hour, minute + 10);
        file.size = 1024;
        file.fileName = String.format(Locale.ENGLISH, "/sd/%04d-%02d-%02d/%02d.%02d.00-%02d.%02d.00.h264",
                day.st_0_dwYear, day.st_1_dwMonth, day.st_2_dwDay, hour, minute, hour, minute + 10);
        return file;
    }

    private static H264_DVR_TIME time(H264_DVR_TIME day, int hour, int minute) {
        H264_DVR_TIME t = new H264_DVR_TIME();
        t.st_0_dwYear = day.st_0_dwYear;
        t.st_1_dwMonth = day.st_1_dwMonth;
        t.st_2_dwDay = day.st_2_dwDay;
        t.st_3_dwHour = hour;
        t.st_4_dwMinute = minute;
        return t;
    }

    /**
     * Writes a small file to path and reports start, progress and completion to the file listeners.
     */
    public void requestDeviceDownloadByFile(FunDevice device, byte[] file, String path, int position) {
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        boolean written;
        // The bytes passed in become the file's whole content, and it is written at once on the
        // calling thread, unlike the SDK, which fetches the recording from the camera.
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(file);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        boolean started = written;
        handler.post(() -> {
            for (OnFunDeviceFileListener l : fileListeners) {
                l.onDeviceFileDownStart(started, position);
                if (started) {
                    l.onDeviceFileDownProgress(position, file.length, file.length);
                    l.onDeviceFileDownCompleted(device, path, position);
                }
            }
        });
    }

    /**
     * The camera in pairing mode joins the network and reports itself; its serial number follows from the
     * SSID. An empty SSID reports null (failed).
     */
    public void startWiFiQuickConfig(String ssid, String data, String info, String gatewayIp, int securityType, int broadcast, String mac, int timeout) {
        stopWiFiQuickConfig();
        // The pairing data, info, gatewayIp, securityType, broadcast, mac and timeout arguments
        // are ignored, and the result comes on the next main-looper turn rather than after the
        // camera actually joins.
        quickConfig = () -> {
            quickConfig = null;
            FunDevice device = null;
            if (ssid != null && !ssid.isEmpty()) {
                String devSn = UUID.nameUUIDFromBytes(ssid.getBytes()).toString().replace("-", "").substring(0, 16);
                device = buildTempDeivce(FunDevType.EE_DEV_UNKNOWN, devSn);
                device.devStatus = FunDevStatus.STATUS_ONLINE;
            }
            for (OnFunDeviceWiFiConfigListener l : wifiListeners) {
                l.onDeviceWiFiConfigSetted(device);
            }
        };
        handler.post(quickConfig);
    }

    public void stopWiFiQuickConfig() {
        if (quickConfig != null) {
            handler.removeCallbacks(quickConfig);
            quickConfig = null;
        }
    }
}
