/*
 * Runs the add-device screen. A left list holds device types and a two-column grid on the right
 * holds the LANDeviceBean entries that devicesByType maps to the selected type. Tapping a grid
 * entry opens a reset, scan or connect page, chosen by the type code prefix and by which gateway
 * DeviceQuery finds. The action bar's right text opens LocalDevicePop, whose list is rebuilt from
 * three sources in a fixed order: addedLanDevices, lanDevices, then specialLanDevices. onCreate
 * runs initViews before setupListeners, registers with FunSupport and only then asks the presenter
 * to load types.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceTypeSelectAdapter;
import com.fenlenix.smarthomeapp.adapter.LanDeviceAdapter;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.DeviceQuery;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.OnFunDeviceListener;
import com.xm.lib.funsdk.support.models.FunDevType;
import com.xm.lib.funsdk.support.models.FunDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 添加设备 页面
 */
public class AddDeviceActivity extends BaseActivity<LanDeviceSearchPresenter> implements LanDeviceSearchView, OnFunDeviceListener {

    @BindView(R.id.rv_add_device_left)
    RecyclerView rvAddDeviceLeft;
    @BindView(R.id.rv_add_device_right)
    RecyclerView rvAddDeviceRight;
    @BindView(R.id.action_bar_common)
    ActionBarCommon actionBarCommon;
    /**
     * Left-column data. It is passed to DeviceTypeSelectAdapter at construction and later refilled
     * in place by showDeviceTypes, followed by notifyDataSetChanged.
     */
    private List<DeviceTypeBean> deviceTypes;
    /**
     * Raw map from a DeviceTypeBean type id to a List<LANDeviceBean>. Values are cast on each
     * read, and it stays null until showDeviceTypes assigns it.
     */
    private HashMap devicesByType;
    private DeviceTypeSelectAdapter deviceTypeAdapter;
    private LanDeviceAdapter deviceAdapter;
    /**
     * Grid contents. Each type selection clears this list and refills it from devicesByType for
     * that type; it is never reassigned, because deviceAdapter was built with it.
     */
    private List<LANDeviceBean> shownDevices;

    /**
     * Devices delivered by showWsDevices or onLanDeviceFound; they always come first in
     * displayedDevices.
     */
    private List<LANDeviceBean> addedLanDevices;
    /**
     * Devices delivered by onMdnsDevicesFound; they come second in displayedDevices.
     */
    private List<LANDeviceBean> lanDevices;
    /**
     * Entries built from FunSupport's LAN list in onLanDeviceListChanged; they come last in
     * displayedDevices.
     */
    private List<LANDeviceBean> specialLanDevices;
    /**
     * The concatenation handed to localDevicePop. Positions reported by the popup's item listener
     * index into this list.
     */
    private List<LANDeviceBean> displayedDevices;
    /**
     * Gateways offered in chooseWirelessPop. Assigned from DeviceQuery.getType010002Devices in the
     * grid click handler just before that popup is opened.
     */
    private List<Device> wirelessGateways;
    private LocalDevicePop localDevicePop;
    private ChooseWirelessDevicePop chooseWirelessPop;

    /**
     * The four device lists are created first because the popup callbacks below capture them. Then
     * both popups and their item handlers are built, and finally both RecyclerViews get their
     * layout managers and adapters.
     */
    private void initViews(){
        displayedDevices = new ArrayList<>();
        addedLanDevices = new ArrayList<>();
        lanDevices = new ArrayList<>();
        specialLanDevices = new ArrayList<>();
        com.lxj.xpopup.XPopup.Builder localDevicePopBuilder = new com.lxj.xpopup.XPopup.Builder(context);
        // Both overrides empty all four device lists and push the empty list to the popup, so
        // entries from an earlier search never mix with new ones. e additionally calls
        // stopLanSearch, and h starts a new search.
        localDevicePopBuilder.t(new h() {
            @Override
            public void e(BasePopupView popupView) {
                super.e(popupView);
                presenter.stopLanSearch();
                addedLanDevices.clear();
                lanDevices.clear();
                specialLanDevices.clear();
                displayedDevices.clear();
                localDevicePop.setDevices(displayedDevices);
            }

            @Override
            public void h(BasePopupView popupView) {
                super.h(popupView);
                addedLanDevices.clear();
                lanDevices.clear();
                specialLanDevices.clear();
                displayedDevices.clear();
                localDevicePop.setDevices(displayedDevices);
                // Two searches start together: the presenter's, and FunSupport's LAN device
                // request.
                presenter.startLanSearch();
                FunSupport.getInstance().requestLanDeviceList();
            }
        });
        // The callback above reads localDevicePop only when it runs, so creating the popup after
        // t(...) works; j then attaches it to the builder.
        localDevicePop = new LocalDevicePop(context);
        localDevicePopBuilder.j(localDevicePop);

        localDevicePop.setOnItemClickListener(new LocalDevicePop.OnDeviceItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Only positions inside displayedDevices are used, and entries with a null bean or
                // empty id are ignored.
                if (position < displayedDevices.size()) {
                    LANDeviceBean device = displayedDevices.get(position);
                    if (device != null && !StringUtils.isEmpty(device.getId())){
                        // A supported type gets a dialog with two actions: one opens
                        // ReplaceDeviceActivity with the device and backPage 1, the other opens
                        // BindingDeviceActivity. Any other type goes straight to
                        // BindingDeviceActivity.
                        if (DeviceHelper.isSupportedType(device.getType())){
                            ConfirmPopupView confirmPopupView = new com.lxj.xpopup.XPopup.Builder(context).g(
                                    getString(R.string.tips_title), getString(R.string.tips_bind_or_replace_device),
                                    () -> startActivity(new Intent(context, ReplaceDeviceActivity.class)
                                            .putExtra("device", device).putExtra("backPage", 1)),
                                    () -> startActivity(new Intent(context, BindingDeviceActivity.class)
                                            .putExtra("device", device)));
                            confirmPopupView.Q(getString(R.string.replace_btn_text));
                            confirmPopupView.P(getString(R.string.bind_btn_text));
                            confirmPopupView.K();
                        }else {
                            startActivity(new Intent(context, BindingDeviceActivity.class)
                                    .putExtra("device", device));
                        }
                    }
                }
            }

            @Override
            public void onItemAction(int position) {
                if (position < displayedDevices.size()) {
                    LANDeviceBean device = displayedDevices.get(position);
                    if (device != null && !StringUtils.isEmpty(device.getId())){
                        String msg = "";
                        // Each listed type code has its own tip text, and any code not listed does
                        // nothing. On confirm, every case sends the same find_dev control naming
                        // this device and the first hub.
                        switch (device.getType()){
                            case "002001":
                                msg = getString(R.string.binding_device_find_light_switch_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            // The hub is looked up when the dialog action runs,
                                            // not when the item is tapped. With no hub, or a hub
                                            // without a device id, nothing is sent and no message
                                            // is shown.
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "002004":
                                msg = getString(R.string.binding_device_find_curtain_motor_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "002008":
                                msg = getString(R.string.binding_device_find_casement_switch_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "003001":
                                msg = getString(R.string.binding_device_find_audible_visual_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            // This case reuses the tip text of the 003001 case.
                            case "003501":
                                msg = getString(R.string.binding_device_find_audible_visual_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "011001":
                                msg = getString(R.string.binding_device_find_voice_assistant_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "009001":
                                msg = getString(R.string.binding_device_find_floor_heating_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                            case "015001":
                                msg = getString(R.string.binding_device_find_central_air_conditioning_tips);
                                new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.tips_title), msg,
                                        () -> {
                                            Device tmpGateway = DeviceQuery.findFirstHub();
                                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                                presenter.sendDeviceControl("find_dev", device.getId(), tmpGateway.getDevId(), tmpGateway.getTypeId());
                                            }
                                        }).K();
                                break;
                        }
                    }
                }
            }
        });

        com.lxj.xpopup.XPopup.Builder chooseWirelessPopBuilder = new com.lxj.xpopup.XPopup.Builder(context);
        // h hands the current wirelessGateways list to the popup. That list is assigned just
        // before the popup is opened, so the popup shows the gateways found for the tapped device.
        chooseWirelessPopBuilder.t(new h() {
            @Override
            public void h(BasePopupView popupView) {
                super.h(popupView);
                chooseWirelessPop.setDevices(wirelessGateways);
            }
        });
        chooseWirelessPop = new ChooseWirelessDevicePop(context);
        chooseWirelessPopBuilder.j(chooseWirelessPop);

        chooseWirelessPop.setOnItemClickListener(new ChooseWirelessDevicePop.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The chosen gateway's type and id go to AccessConnectActivity, together with the
                // device type stored on the popup by setDeviceType.
                if (position < wirelessGateways.size()) {
                    Device gateway = wirelessGateways.get(position);
                    if (gateway != null && !StringUtils.isEmpty(gateway.getDevId())) {
                        startActivity(new Intent(context, AccessConnectActivity.class)
                                .putExtra("deviceType", chooseWirelessPop.getDeviceType())
                                .putExtra("gatewayType", gateway.getTypeId())
                                .putExtra("gatewayId", gateway.getDevId())
                                .putExtra("backPage", 1));
                    }
                }
            }
        });

        // The type list starts from DeviceHelper and is replaced in place when showDeviceTypes
        // runs.
        deviceTypes = DeviceHelper.getDeviceTypeList();
        deviceTypeAdapter = new DeviceTypeSelectAdapter(deviceTypes, context);
        LinearLayoutManager layoutManagerLeft = new LinearLayoutManager(context);
        layoutManagerLeft.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddDeviceLeft.setLayoutManager(layoutManagerLeft);
        rvAddDeviceLeft.setAdapter(deviceTypeAdapter);

        shownDevices = new ArrayList<>();
        deviceAdapter = new LanDeviceAdapter(shownDevices, context);
        // GridLayoutManager is a subclass of LinearLayoutManager, so the two-column grid fits this
        // declared type and accepts setOrientation.
        LinearLayoutManager layoutManagerRight = new GridLayoutManager(context, 2);
        layoutManagerRight.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddDeviceRight.setLayoutManager(layoutManagerRight);
        rvAddDeviceRight.setAdapter(deviceAdapter);
    }

    /**
     * Needs the adapters and popups created in initViews, so it must run after it.
     */
    private void setupListeners(){
        deviceTypeAdapter.setOnDeviceTypeSelectListener(new DeviceTypeSelectAdapter.OnDeviceTypeSelectListener() {
            @Override
            public void onDeviceTypeSelected(int position) {
                if (position < deviceTypes.size()) {
                    shownDevices.clear();
                    DeviceTypeBean type = deviceTypes.get(position);
                    // A type with no map entry, or an empty one, leaves the grid empty.
                    // notifyDataSetChanged still runs so the cleared grid is redrawn.
                    List<LANDeviceBean> devices = (List<LANDeviceBean>)devicesByType.get(type.getTypeId());
                    if (devices != null && devices.size() > 0){
                        shownDevices.addAll(devices);
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
        deviceAdapter.setOnItemClickListener(new LanDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < shownDevices.size()) {
                    LANDeviceBean dev = shownDevices.get(position);
                    if (dev != null && !StringUtils.isEmpty(dev.getType())){
                        // Routing by type prefix: 001, 006 and 018 open ResetDeviceActivity, 017
                        // opens ScanDeviceActivity, and every other prefix needs a gateway. For
                        // example, a type starting 018 goes to reset, while one starting 002 falls
                        // through to the gateway branch.
                        if (dev.getType().startsWith("001")
                                || dev.getType().startsWith("006")
                                || dev.getType().startsWith("018")) {
                            startActivity(new Intent(context, ResetDeviceActivity.class)
                                    .putExtra("deviceType", dev.getType()));
                        } else if (dev.getType().startsWith("017")){
                            startActivity(new Intent(context, ScanDeviceActivity.class)
                                    .putExtra("deviceType", dev.getType()));
                        }else {
                            // A panel from findFirstPanel is used directly. Without one, the user
                            // picks among the gateways from getType010002Devices, and with no such
                            // gateway only a toast appears.
                            Device tmpGateway = DeviceQuery.findFirstPanel();
                            if (tmpGateway != null && !StringUtils.isEmpty(tmpGateway.getDevId())){
                                startActivity(new Intent(context, AccessConnectActivity.class)
                                        .putExtra("deviceType", dev.getType())
                                        .putExtra("gatewayType", tmpGateway.getTypeId())
                                        .putExtra("gatewayId", tmpGateway.getDevId())
                                        .putExtra("backPage", 1));
                            }else {
                                wirelessGateways = DeviceQuery.getType010002Devices();
                                if (wirelessGateways != null && wirelessGateways.size() > 0){
                                    // The device type is stored on the popup because its item
                                    // handler reads it back through getDeviceType.
                                    chooseWirelessPop.setDeviceType(dev.getType());
                                    chooseWirelessPop.K();
                                }else {
                                    showToast(getString(R.string.tips_no_wireless_gateway));
                                }
                            }
                        }
                    }
                }
            }
        });
        // The right action-bar text opens the LAN device popup, which starts the searches through
        // the h callback set in initViews.
        actionBarCommon.setOnRightTextClickListener(view -> localDevicePop.K());
    }

    @Override
    protected LanDeviceSearchPresenter createPresenter() {
        return new LanDeviceSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews and setupListeners use the bound views and the presenter, so they run after
        // super.onCreate.
        initViews();
        setupListeners();

        FunSupport.getInstance().registerOnFunDeviceListener(this);

        // Type loading is requested last, after the lists and adapters it fills exist.
        presenter.loadDeviceTypes();
    }

    @Override
    protected void onDestroy() {
        // Listeners and connections are released before the popup references are set to null; a
        // search callback arriving afterwards finds null popups and does nothing.
        presenter.disconnectWebSocket();
        FunSupport.getInstance().removeOnFunDeviceListener(this);

        localDevicePop = null;
        chooseWirelessPop = null;

        super.onDestroy();
    }

    /**
     * Replaces the type list in place, stores the map and preselects the first type's devices in
     * the grid. With no types, the grid is just cleared and redrawn.
     */
    @Override
    public void showDeviceTypes(List<DeviceTypeBean> types, HashMap devices) {
        deviceTypes.clear();
        deviceTypes.addAll(types);
        deviceTypeAdapter.notifyDataSetChanged();

        shownDevices.clear();

        devicesByType = devices;

        if (deviceTypes.size() > 0) {
            DeviceTypeBean type = deviceTypes.get(0);
            List<LANDeviceBean> showedDevices = (List<LANDeviceBean>) devicesByType.get(type.getTypeId());
            if (showedDevices != null && showedDevices.size() > 0) {
                shownDevices.addAll(showedDevices);
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWsDevices(List<LANDeviceBean> devices) {
        // List.equals compares elements in order, so an identical report causes no rebuild. The
        // rebuild itself runs on the UI thread, and only while localDevicePop is non-null and E()
        // returns true; otherwise the report is dropped.
        if (!addedLanDevices.equals(devices)){
            runOnUiThread(() -> {
                if (localDevicePop != null && localDevicePop.E()){
                    displayedDevices.clear();
                    addedLanDevices.clear();
                    // The popup list is rebuilt as added devices, then mDNS devices, then special
                    // devices, the same order every update path uses.
                    if (devices.size() > 0){
                        addedLanDevices.addAll(devices);
                    }
                    if (addedLanDevices.size() > 0){
                        displayedDevices.addAll(addedLanDevices);
                    }
                    if (lanDevices.size() > 0){
                        displayedDevices.addAll(lanDevices);
                    }
                    if (specialLanDevices.size() > 0){
                        displayedDevices.addAll(specialLanDevices);
                    }
                    localDevicePop.setDevices(displayedDevices);
                }
            });
        }
    }

    @Override
    public void onLanDeviceFound(LANDeviceBean device) {
        // contains relies on LANDeviceBean.equals. Only a device not yet in addedLanDevices is
        // appended, so repeated reports of one device do not duplicate it.
        if (!addedLanDevices.contains(device)){
            runOnUiThread(() -> {
                if (localDevicePop != null && localDevicePop.E()){
                    displayedDevices.clear();
                    addedLanDevices.add(device);
                    displayedDevices.addAll(addedLanDevices);
                    if (lanDevices.size() > 0){
                        displayedDevices.addAll(lanDevices);
                    }
                    if (specialLanDevices.size() > 0){
                        displayedDevices.addAll(specialLanDevices);
                    }
                    localDevicePop.setDevices(displayedDevices);
                }
            });
        }
    }

    @Override
    public void onMdnsDevicesFound(List<LANDeviceBean> devices) {
        // Same pattern as showWsDevices, except that lanDevices is the list replaced.
        if (!lanDevices.equals(devices)){
            runOnUiThread(() -> {
                if (localDevicePop != null && localDevicePop.E()){
                    displayedDevices.clear();
                    lanDevices.clear();
                    if (devices.size() > 0){
                        lanDevices.addAll(devices);
                    }
                    if (addedLanDevices.size() > 0){
                        displayedDevices.addAll(addedLanDevices);
                    }
                    if (lanDevices.size() > 0){
                        displayedDevices.addAll(lanDevices);
                    }
                    if (specialLanDevices.size() > 0){
                        displayedDevices.addAll(specialLanDevices);
                    }
                    localDevicePop.setDevices(displayedDevices);
                }
            });
        }
    }

    /**
     * Not an interface method; onLanDeviceListChanged calls it with the list it builds from
     * FunSupport.
     */
    public void onSpecialDevicesUpdated(List<LANDeviceBean> devices) {
        if (!specialLanDevices.equals(devices)){
            runOnUiThread(() -> {
                if (localDevicePop != null && localDevicePop.E()){
                    displayedDevices.clear();
                    specialLanDevices.clear();
                    if (devices.size() > 0){
                        specialLanDevices.addAll(devices);
                    }
                    if (addedLanDevices.size() > 0){
                        displayedDevices.addAll(addedLanDevices);
                    }
                    if (lanDevices.size() > 0){
                        displayedDevices.addAll(lanDevices);
                    }
                    if (specialLanDevices.size() > 0){
                        displayedDevices.addAll(specialLanDevices);
                    }
                    localDevicePop.setDevices(displayedDevices);
                }
            });
        }
    }

    @Override
    public void onDeviceListChanged() {
    }

    @Override
    public void onAPDeviceListChanged() {
    }

    @Override
    public void onLanDeviceListChanged() {
        // Converts FunSupport's LAN list into entries for two device kinds only, skipping entries
        // without a serial. For example, an EE_DEV_UFO device with an unbound serial becomes a
        // type 006002 entry carrying its IP and serial, with its name from DeviceHelper.
        List<LANDeviceBean> newDevices = new ArrayList<>();
        List<FunDevice> funDevices = FunSupport.getInstance().getLanDeviceList();
        if (funDevices != null && funDevices.size() > 0){
            for (FunDevice dev : funDevices) {
                if (dev != null && !StringUtils.isEmpty(dev.getDevSn())){
                    if (dev.devType == FunDevType.EE_DEV_BOUTIQUEROTOT
                            || dev.devType == FunDevType.EE_DEV_UFO){
                        // This greenDAO query matches both the logged-in family id and the serial.
                        // unique() returns null when no row matches.
                        Device d = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                        DeviceDao.Properties.DevId.eq(dev.getDevSn()))
                                .unique();
                        // devices already bound to the current family are skipped
                        if (d != null){
                            continue;
                        }
                        if (dev.devType == FunDevType.EE_DEV_BOUTIQUEROTOT){
                            LANDeviceBean newDev = new LANDeviceBean(dev.getDevIP(), dev.getDevSn(),
                                    "006001", DeviceHelper.getDeviceTypeName("006001", context), "1", null, null);
                            newDevices.add(newDev);
                        }
                        if (dev.devType == FunDevType.EE_DEV_UFO){
                            LANDeviceBean newDev = new LANDeviceBean(dev.getDevIP(), dev.getDevSn(),
                                    "006002", DeviceHelper.getDeviceTypeName("006002", context), "1", null, null);
                            newDevices.add(newDev);
                        }
                    }
                }
            }
        }
        // Also called with an empty list, which clears specialLanDevices if it held entries.
        onSpecialDevicesUpdated(newDevices);
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
    }

    @Override
    public void onDeviceAddedSuccess() {
    }

    @Override
    public void onDeviceAddedFailed(Integer integer) {
    }

    @Override
    public void onDeviceRemovedSuccess() {
    }

    @Override
    public void onDeviceRemovedFailed(Integer integer) {
    }
}
