/*
 * Maps six-character device type codes to what the app attaches to each type: yes/no group tests
 * (switch, sensor, scene, infrared), the Activity class that controls a device, a localized name,
 * reset tips, and key and action lists for infrared appliances. Every method is static and the
 * class keeps no fields; the only shared inputs are the current Activity, login info and DAO
 * session read from AppState. The same codes and string ids recur across several methods, so
 * adding a device type means editing each method that should know it. Unknown codes fall back to
 * false, null, an empty list or a generic string; null codes mostly throw.
 */
package com.fenlenix.smarthomeapp.common;

import android.app.Activity;
import android.content.Context;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;
import com.fenlenix.smarthomeapp.bean.InfraredBean;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneOptionBean;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备辅助类
 */
public class DeviceHelper {

    /**
     * 要开关操作的设备类型
     *
     * @param deviceTypeCode 设备类型码
     * @return 是否是要开关操作的设备类型
     */
    public static boolean isSwitchType(String deviceTypeCode) {

        // Returns true only for the eight codes in the condition. Matching uses String.equals, so
        // it is exact and case-sensitive, and a null code throws NullPointerException at the first
        // equals. This set is not the one in isSupportedType or isSceneSupported: it adds 015001
        // and 009001, which neither of those accepts, so editing one list does not carry over to
        // the others.
        boolean flag = false;
        if (deviceTypeCode.equals("002001") // 智能情景开关
                || deviceTypeCode.equals("002004") // 窗帘开关
                || deviceTypeCode.equals("002008") //455MHz 双路遥控开关
                || deviceTypeCode.equals("003001") // 声光报警器
                || deviceTypeCode.equals("003501") // Zigbee声光报警器
                || deviceTypeCode.equals("015001") // 中央空调
                || deviceTypeCode.equals("009001") // 地暖
                || deviceTypeCode.equals("011001") // 语音助手
                ) {
            flag = true;
        }
        // flag stays false for any code not named above, including the empty string.
        return flag;
    }

    /**
     * 设备支持
     *
     * @param deviceTypeCode 设备类型码
     * @return 是否支持
     */
    public static boolean isSupportedType(String deviceTypeCode) {
        // A String switch compares by hashCode and then equals, so a null code throws
        // NullPointerException before any case is tried. Seventeen codes return true. Every other
        // code returns false, including 001001 and 007001, which do have control screens in
        // getControlActivity.
        switch (deviceTypeCode) {
            case "002001": // 智能情景开关
            case "002004": // 窗帘开关
            case "002008": // 455MHz双路遥控开关
            case "003001": // 声光报警器
            case "003002": // 无线烟雾报警器
            case "003003": // 有线烟雾报警器
            case "003004": // 有线水浸
            case "003005": // 有线门磁
            case "003007": // 有线人体探测
            case "003008": // 有线紧急求助按钮
            case "003501": // Zigbee声光报警器
            case "003502": // Zigbee烟雾报警器
            case "003503": // Zigbee可燃气体报警器
            case "003504": // 无线火感
            case "006001": // 球型摄像头
            case "006002": // 门口机摄像头
            case "011001": // 语音助手
                return true;

            // Codes absent from the cases above, such as 003006, 005001 and every 019xxx code, are
            // reported as unsupported.
            default:
                return false;
        }
    }

    //region 根据设备类型码获取控制界面
    /**
     * 根据设备类型码获取控制界面
     *
     * @param deviceTypeCode 设备类型码
     * @return 控制界面类
     */
    public static Class<?> getControlActivity(String deviceTypeCode) {

        // activityClass stays null for any code without a case, so callers get the same null for
        // an unknown code as for a failed class lookup below.
        Class<?> activityClass = null;
        try {
            // Because the switch sits inside the try, a null code's NullPointerException is caught
            // as well. The method then prints it and returns null rather than throwing, unlike the
            // other lookups in this class.
            switch (deviceTypeCode) {
                // Cases stacked without a break share one screen: both gateway codes open
                // GatewayActivity.
                case "001001": // 智能网关
                case "001002": // Zigbee网关
                    // Each screen class is loaded by its fully qualified name at run time. If one
                    // of these Activities is renamed or moved, the build still succeeds, but the
                    // lookup lands in the catch and returns null until the string here is changed
                    // too.
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.GatewayActivity");
                    break;

                case "002001": // 智能情景开关
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.LightSwitchActivity");
                    break;

                case "002003": // 窗帘模块
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.CurtainSwitchActivity");
                    break;

                case "002004": // 窗帘开关
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.CurtainMotorActivity");
                    break;

                case "002005": // 插座模块
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.NormalJackActivity");
                    break;

                case "002006": // 插座开关
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.MeterJackActivity");
                    break;

                case "002007": // 智能智能门锁
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.LockActivity");
                    break;

                case "002008": // 455MHz 双路遥控开关
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.CasementSwitchActivity");
                    break;

                // The wired and Zigbee audible-visual codes share one screen; isAudibleVisualType
                // tests the same pair.
                case "003001": // 声光报警器
                case "003501": // Zigbee声光报警器
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.AudibleVisualActivity");
                    break;

                // Four codes from three families (003, 017, 018) open the same screen, so a change
                // to that screen affects all four.
                case "003002": // 无线烟雾报警器
                case "003502": // Zigbee烟雾报警器
                case "017001": // ZigBee 智能燃气阀门
                case "018001": // ZigBee 智能水阀
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.SmokeSensorActivity");
                    break;

                // As above, four codes from three families share this one screen.
                case "003003": // 有线烟雾报警器
                case "003503": // Zigbee可燃气体报警器
                case "017002": // 无线燃气阀门
                case "018002": // 无线水阀
                   activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.GasSensorActivity");
                    break;

                case "003004": // 有线水浸
                   activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.WaterSensorActivity");
                    break;

                case "003005": // 有线门磁
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.GateMagnetismActivity");
                    break;

                case "003006": // 有线窗磁
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.WindowMagnetismActivity");
                    break;

                case "003007": // 有线人体探测
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.PIRSensorActivity");
                    break;
                case "003008": // 有线紧急求助按钮
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.EmergencyButtonActivity");
                    break;

                case "003504": // 无线火感
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.FireSensorActivity");
                    break;

                case "005001": // 调光灯
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.DimmingLightActivity");
                    break;

                case "005002": // 调光开关
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.DimmingSwitchActivity");
                    break;

                // The two camera codes share one screen here, though getDeviceTypeName gives them
                // different names.
                case "006001": // 球形摄像头
                case "006002": // 门口机摄像头
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.xmcamera.XMCameraActivity");
                    break;

                case "007001": // 智能温湿度
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.TempHumSensorActivity");
                    break;

                // 010001, the repeater itself, has its own screen. Each 019xxx appliance type
                // below has a separate screen in the infraredrepeater package.
                case "010001": // 红外转发器
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterActivity");
                    break;
                // The custom type 019001 gets its own screen, apart from the fixed appliance types
                // that follow.
                case "019001": // 定制
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterCustomActivity");
                    break;
                case "019002": //空调
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterAirConditioningActivity");
                    break;
                case "019003": // 电视
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterTelevisionActivity");
                    break;
                case "019004": //暖气
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterHeaterActivity");
                    break;
                case "019005": //投影仪
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterProjectorActivity");
                    break;
                case "019006": //投影幕
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterProjectorScreenActivity");
                    break;
                case "019007": //功放
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterAmplifierActivity");
                    break;
                case "019008": //风扇
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterFanActivity");
                    break;
                case "019009": //灯
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterLightActivity");
                    break;
                case "019010": //机顶盒
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.infraredrepeater.InfraredRepeaterBoxActivity");
                    break;
                case "010002": // 无线继电器
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.WirelessRelayActivity");
                    break;

                case "015001": // 中央空调
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.CentralAirConditioningActivity");
                    break;

                case "011001": // 语音助手
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.VoiceAssistantActivity");
                    break;

                case "009001": // 地暖
                    activityClass = Class.forName("com.fenlenix.smarthomeapp.page.device.control.FloorHeatingActivity");
                    break;
            }
        } catch (Exception e) {
            // The exception is only printed. activityClass is still null here, because forName
            // throws before the assignment, so the null falls through to the return.
            e.printStackTrace();
        }
        // Returns null for a null code, an unknown code, or a class that could not be loaded;
        // callers must check before starting an Activity with it.
        return activityClass;
    }
    //endregion

    //region 设备类型码列表
    /**
     * 设备类型码列表
     *
     * @return 设备类型码列表
     */
    public static List<DeviceTypeBean> getDeviceTypeList() {

        // Needs a current activity from AppState; a null activity throws on the first
        // getString.
        Activity activity = AppState.getInstance().getActivity();

        // Builds twenty entries in a fixed order. Each code is a three-character prefix that
        // matches the first three characters of the six-character type codes used elsewhere; for
        // example, 003 groups 003001 to 003504. Names come from the current activity's resources,
        // so they follow its current locale.
        List<DeviceTypeBean> deviceTypeList = new ArrayList<>();

        // Gateway (001) and smart-home (002) categories come first, matching the lowest type-code
        // prefixes.
        deviceTypeList.add(new DeviceTypeBean("001", activity.getString(R.string.type_gateway)));
        deviceTypeList.add(new DeviceTypeBean("002", activity.getString(R.string.type_smart_home)));

        deviceTypeList.add(new DeviceTypeBean("003", activity.getString(R.string.type_security_alarm)));
        deviceTypeList.add(new DeviceTypeBean("004", activity.getString(R.string.type_video_entertainment)));
        deviceTypeList.add(new DeviceTypeBean("005", activity.getString(R.string.type_lighting)));
        deviceTypeList.add(new DeviceTypeBean("006", activity.getString(R.string.type_video)));
        deviceTypeList.add(new DeviceTypeBean("007", activity.getString(R.string.type_environmental_monitoring)));
        deviceTypeList.add(new DeviceTypeBean("008", activity.getString(R.string.type_fresh_air)));
        deviceTypeList.add(new DeviceTypeBean("009", activity.getString(R.string.type_heating)));
        deviceTypeList.add(new DeviceTypeBean("010", activity.getString(R.string.type_routing_module)));
        deviceTypeList.add(new DeviceTypeBean("011", activity.getString(R.string.type_smart_speaker)));
        deviceTypeList.add(new DeviceTypeBean("012", activity.getString(R.string.type_router)));
        deviceTypeList.add(new DeviceTypeBean("013", activity.getString(R.string.type_public_service)));
        deviceTypeList.add(new DeviceTypeBean("014", activity.getString(R.string.type_small_appliances)));
        deviceTypeList.add(new DeviceTypeBean("015", activity.getString(R.string.type_air_conditioner)));
        deviceTypeList.add(new DeviceTypeBean("016", activity.getString(R.string.type_water_treatment)));
        deviceTypeList.add(new DeviceTypeBean("017", activity.getString(R.string.type_nb)));
        deviceTypeList.add(new DeviceTypeBean("018", activity.getString(R.string.type_wifi)));
        deviceTypeList.add(new DeviceTypeBean("019", activity.getString(R.string.type_remote_controller)));

        // 999 is appended after 019, so the catch-all category always ends the list, whatever its
        // code.
        deviceTypeList.add(new DeviceTypeBean("999", activity.getString(R.string.type_other_type)));
        return deviceTypeList;

    }
    //endregion

    /**
     * 获取指定设备的所有红外线按键
     *
     * @param deviceChannel  设备的通道
     * @param deviceTypeCode 设备的类型
     * @return 指定设备的所有红外线按键
     */
    public static List<InfraredBean> getInfraredKeys(int deviceChannel, String deviceTypeCode) {

        // A new list is built on every call, so a caller that changes it affects no other caller.
        // Codes without a case, including 019001 and 010001, get it back empty.
        List<InfraredBean> keyList = new ArrayList<>();

        // A null code throws NullPointerException from the switch, before the list is filled.
        switch (deviceTypeCode) {
            // The custom type has no fixed keys here; buildActionList reads its key names from the
            // uc text stored on the Device row instead.
            case "019001": // 定制
                break;

            case "019002": // 空调
                // Each key comes from HexUtil.toHexPadded3 with four ints: the channel, a group
                // number equal to the numeric tail of the type code (2 here, up to 10 for 019010),
                // a 1-based key index, and the constant 2. For an air conditioner on channel 5,
                // 温度加 is built from (5, 2, 12, 2). Indexes are written out rather than taken from
                // list position, and each case numbers from 1 without gaps.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 3, 2), "制冷模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 4, 2), "制热模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 5, 2), "除湿模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 6, 2), "送风模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 7, 2), "自动模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 8, 2), "风速设定"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 9, 2), "上下扫风"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 10, 2), "左右扫风"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 11, 2), "定时"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 12, 2), "温度加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 2, 13, 2), "温度减"));
                break;

            case "019003": // 电视
                // Group 3 for the television, with fourteen keys. The navigation keys 上 下 左 右 sit
                // at indexes 7 to 10 here but at 6 to 9 for the projector, so the same label does
                // not imply the same index across types.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 3, 2), "菜单"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 4, 2), "确定"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 5, 2), "返回"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 6, 2), "静音"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 7, 2), "上"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 8, 2), "下"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 9, 2), "左"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 10, 2), "右"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 11, 2), "音量加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 12, 2), "音量减"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 13, 2), "频道加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 3, 14, 2), "频道减"));
                break;

            case "019004": // 暖气
                // Group 4 for the heater, with seven keys. Both temperature keys are at indexes 6
                // and 7, not at 12 and 13 as for the air conditioner.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 3, 2), "模式"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 4, 2), "预约"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 5, 2), "变容"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 6, 2), "温度加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 4, 7, 2), "温度减"));
                break;

            case "019005": // 投影仪
                // Group 5 for the projector, with nine keys.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 3, 2), "信号源"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 4, 2), "确定"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 5, 2), "返回"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 6, 2), "上"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 7, 2), "下"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 8, 2), "左"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 5, 9, 2), "右"));
                break;

            case "019006": // 投影幕
                // Only two keys, 上升 and 下降, at indexes 1 and 2; buildActionList offers the same
                // two for 019006.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 6, 1, 2), "上升"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 6, 2, 2), "下降"));
                break;

            case "019007": // 功放
                // Group 7 for the amplifier, with five keys.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 7, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 7, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 7, 3, 2), "音量加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 7, 4, 2), "音量减"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 7, 5, 2), "静音"));
                break;

            case "019008": // 风扇
                // Group 8 for the fan, with five keys.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 8, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 8, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 8, 3, 2), "风速"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 8, 4, 2), "摆头"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 8, 5, 2), "定时"));
                break;

            case "019009": // 灯
                // Group 9 for the light, with only the on and off keys at indexes 1 and 2.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 9, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 9, 2, 2), "关机"));
                break;

            case "019010": // 机顶盒
                // The set-top box has the longest list, 27 keys. Indexes 15 to 24 hold the digits
                // 1 to 9 and then 0, so 数字0 is index 24, not 15.
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 1, 2), "开机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 2, 2), "关机"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 3, 2), "静音"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 4, 2), "主页"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 5, 2), "返回"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 6, 2), "确定"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 7, 2), "上"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 8, 2), "下"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 9, 2), "左"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 10, 2), "右"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 11, 2), "音量加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 12, 2), "音量减"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 13, 2), "频道加"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 14, 2), "频道减"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 15, 2), "数字1"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 16, 2), "数字2"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 17, 2), "数字3"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 18, 2), "数字4"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 19, 2), "数字5"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 20, 2), "数字6"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 21, 2), "数字7"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 22, 2), "数字8"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 23, 2), "数字9"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 24, 2), "数字0"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 25, 2), "删除"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 26, 2), "上一页"));
                keyList.add(new InfraredBean(HexUtil.toHexPadded3(deviceChannel, 10, 27, 2), "下一页"));
                break;
        }
        // Keys are in the order they were added, which is ascending index for every case.
        return keyList;
    }

    /**
     * 获取指定设备类型的中文名称
     *
     * @param deviceTypeCode 设备类型码
     * @param context        上下文
     * @return 指定设备类型的中文名称
     */
    public static String getDeviceTypeName(String deviceTypeCode, Context context) {

        // Every branch assigns deviceTypeName, and the default catches any code without a case, so
        // each non-null code yields a resource string. A null code throws NullPointerException
        // from the switch, and a null context throws at the first getString.
        String deviceTypeName;

        switch (deviceTypeCode) {
            // 001001 has no statements and falls through to 001002, so both gateway codes get the
            // same name.
            case "001001": // 智能网关

            case "001002": // Zigbee网关
                deviceTypeName = context.getString(R.string.device_gateway);
                break;

            case "002001": // 智能情景开关
                deviceTypeName = context.getString(R.string.device_light_switch);
                break;

            // 002002 has a name here but no case in getControlActivity, so it can be named but has
            // no control screen there.
            case "002002": // 照明模块
                deviceTypeName = context.getString(R.string.device_scene_switch);
                break;

            case "002003": // 窗帘模块
                deviceTypeName = context.getString(R.string.device_curtain_switch);
                break;

            case "002004": // 窗帘开关
                deviceTypeName = context.getString(R.string.device_curtain_motor);
                break;

            case "002005": // 插座模块
                deviceTypeName = context.getString(R.string.device_normal_jack);
                break;

            case "002006": // 插座开关
                deviceTypeName = context.getString(R.string.device_meter_jack);
                break;

            case "002007": // 智能智能门锁
                deviceTypeName = context.getString(R.string.device_lock);
                break;

            case "002008": // 455MHz 双路遥控开关
                deviceTypeName = context.getString(R.string.device_casement_switch);
                break;

            // The wired and Zigbee variants share one name here, as they share one screen in
            // getControlActivity.
            case "003001": // 声光报警器
            case "003501": // Zigbee声光报警器
                deviceTypeName = context.getString(R.string.device_audible_visual);
                break;

            case "003002": // 无线烟雾报警器
            case "003502": // Zigbee烟雾报警器
                deviceTypeName = context.getString(R.string.device_smoke_sensor);
                break;

            case "003003": // 有线烟雾报警器
            case "003503": // Zigbee可燃气体报警器
                deviceTypeName = context.getString(R.string.device_gas_sensor);
                break;

            case "003004": // 有线水浸
                deviceTypeName = context.getString(R.string.device_water_sensor);
                break;

            case "003005": // 有线门磁
                deviceTypeName = context.getString(R.string.device_gate_magnetism);
                break;

            case "003006": // 有线窗磁
                deviceTypeName = context.getString(R.string.device_window_magnetism);
                break;

            case "003007": // 有线人体探测
                deviceTypeName = context.getString(R.string.device_pir_sensor);
                break;

            case "003008": // 有线紧急求助按钮
                deviceTypeName = context.getString(R.string.device_emergency_button);
                break;

            case "003504": // 无线火感
                deviceTypeName = context.getString(R.string.device_fire_sensor);
                break;

            case "005001": // 调光灯
                deviceTypeName = context.getString(R.string.device_dimming_light);
                break;

            case "005002": // 调光开关
                deviceTypeName = context.getString(R.string.device_dimming_switch);
                break;

            // The two camera codes get different names but share one control screen.
            case "006001": // 球形摄像头
                deviceTypeName = context.getString(R.string.device_xm_camera);
                break;

            case "006002": // 门口机摄像头
                deviceTypeName = context.getString(R.string.device_xm_camera_panoramic);
                break;

            case "007001": // 智能温湿度
                deviceTypeName = context.getString(R.string.device_temp_hum_sensor);
                break;

            // The repeater 010001 and each 019xxx appliance type have their own names.
            // getInfraredDeviceTypes reads the 019xxx names through this method.
            case "010001": // 红外转发器
                deviceTypeName = context.getString(R.string.device_infrared_repeater);
                break;
            case "019001": // 定制
                deviceTypeName = context.getString(R.string.device_infrared_repeater_custom);
                break;
            case "019002": //空调
                deviceTypeName = context.getString(R.string.device_infrared_repeater_air_conditioning);
                break;
            case "019003": // 电视
                deviceTypeName = context.getString(R.string.device_infrared_repeater_television);
                break;
            case "019004": //暖气
                deviceTypeName = context.getString(R.string.device_infrared_repeater_heater);
                break;
            case "019005": //投影仪
                deviceTypeName = context.getString(R.string.device_infrared_repeater_projector);
                break;
            case "019006": //投影幕
                deviceTypeName = context.getString(R.string.device_infrared_repeater_projector_screen);
                break;
            case "019007": //功放
                deviceTypeName = context.getString(R.string.device_infrared_repeater_amplifier);
                break;
            case "019008": //风扇
                deviceTypeName = context.getString(R.string.device_infrared_repeater_fan);
                break;
            case "019009": //灯
                deviceTypeName = context.getString(R.string.device_infrared_repeater_light);
                break;
            case "019010": //机顶盒
                deviceTypeName = context.getString(R.string.device_infrared_repeater_box);
                break;

            case "010002": // 无线继电器
                deviceTypeName = context.getString(R.string.device_wireless_relay);
                break;

            // These four codes each have their own name, even though getControlActivity pairs
            // 017001 with 018001, and 017002 with 018002, on shared screens.
            case "017001": // ZigBee 智能燃气阀门
                deviceTypeName = context.getString(R.string.device_smoke_sensor_nb);
                break;

            case "017002": // 无线燃气阀门
                deviceTypeName = context.getString(R.string.device_gas_sensor_nb);
                break;

            case "018001": // ZigBee 智能水阀
                deviceTypeName = context.getString(R.string.device_smoke_sensor_wifi);
                break;

            case "018002": // 无线水阀
                deviceTypeName = context.getString(R.string.device_gas_sensor_wifi);
                break;
            case "015001": // 中央空调
                deviceTypeName = context.getString(R.string.device_central_air_conditioning);
                break;

            case "011001": // 语音助手
                deviceTypeName = context.getString(R.string.device_voice_assistant);
                break;
            case "009001": // 地暖
                deviceTypeName = context.getString(R.string.device_floor_heating);
                break;
            // Any code without a case, for example 002009, gets the generic device_smart name
            // rather than null.
            default:
                deviceTypeName = context.getString(R.string.device_smart);
                break;
        }
        return deviceTypeName;
    }

    /**
     * 创建执行器列表
     *
     * @param deviceId       设备ID
     * @param deviceTypeCode 设备类型码
     * @return 执行器列表
     */
    public static List<ActionBean> buildActionList(String deviceId, String deviceTypeCode) {

        // A fresh list that holds at most one action: each case below adds a single ActionBean,
        // and codes without a case return it empty.
        List<ActionBean> actionList = new ArrayList<>();

        // The channel comes from the last two characters of deviceId, passed to HexUtil.hexToInt.
        // This runs before the switch for every type. A deviceId shorter than two characters
        // throws StringIndexOutOfBoundsException, and a null deviceId throws NullPointerException,
        // even for codes that would add nothing.
        int channel = HexUtil.hexToInt(deviceId.substring(deviceId.length() - 2));

        // 1、筛选出执行器
        switch (deviceTypeCode) {
            // Only the custom type reads the database, because its key names are stored on the
            // Device row.
            case "019001": //定制
            {
                // The query matches both the logged-in family id and devId, so a row with the same
                // devId under another family is not picked up; unique() yields one Device, or null
                // when no row matches. AppState must hold an app, a DAO session and login info at
                // this point, or this chain throws.
                Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                        .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                DeviceDao.Properties.DevId.eq(deviceId))
                        .unique();

                // With no matching row, or with a uc value that StringUtils.isEmpty reports as
                // empty, no action is added and the list comes back empty.
                if (device != null) {
                    if (!StringUtils.isEmpty(device.getUc())) {
                        // The custom action uses the same key and name as the fixed types below;
                        // only its options differ.
                        ActionBean action = new ActionBean();
                        action.setKey("exe_cmd");
                        action.setKeyName("设置");

                        List<SceneOptionBean> sceneOptionList = new ArrayList<>();
                        // 自定义按键名称以分号分隔
                        String[] array = device.getUc().split(";");
                        // String.split drops trailing empty strings, so uc "开灯;关灯;" gives two
                        // names, while "开灯;;关灯" gives three with an empty middle name. A uc made
                        // only of semicolons splits to an empty array, so the action is still
                        // added but with no options. Indexes start at 1: 开灯 gets
                        // toHexPadded3(channel, 1, 1, 2) and 关灯 gets (channel, 1, 2, 2).
                        for (int i = 0; i < array.length; i++) {
                            String name = array[i];

                            SceneOptionBean sceneOption = new SceneOptionBean();
                            // Group 1 is the tail of 019001, following the same code-tail rule as
                            // the fixed types. The index is the split position plus one, so
                            // reordering names in uc changes which key each name maps to.
                            sceneOption.setKey(HexUtil.toHexPadded3(channel, 1, i + 1, 2));
                            sceneOption.setKeyName(name);
                            sceneOptionList.add(sceneOption);
                        }
                        // The option list is attached only after the loop has filled it, so the
                        // action always carries every name from uc in uc order.
                        action.setOptionList(sceneOptionList);

                        actionList.add(action);
                    }
                }
            }
            // The braces around each case only scope the local names action and sceneOptionList,
            // so each case can reuse them; this break ends the case.
            break;
            case "019002": // 空调
            {
                // Each fixed type offers exactly two options, indexes 1 and 2 of its group. These
                // are the first two entries getInfraredKeys lists for the same code (开机 and 关机, or
                // 上升 and 下降 for 019006). Changing either method's first two keys alone would give
                // two names for the same arguments.
                ActionBean action = new ActionBean();
                // Every action uses key exe_cmd and name 设置; the option keys, not the action key,
                // tell the types and buttons apart.
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 2, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                // sceneOption is pointed at a new object rather than reused, because the first one
                // is already in the list and changing it would alter that entry.
                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 2, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019003": // 电视
            {
                // Group 3 for the television: on at index 1, off at index 2.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 3, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 3, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019004": //暖气
            {
                // Group 4 for the heater, same two options.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 4, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 4, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019005": //投影仪
            {
                // Group 5 for the projector, same two options.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 5, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 5, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019006": //投影幕
            {
                // The projector screen uses 上升 and 下降 in place of 开机 and 关机, still at indexes 1
                // and 2, here in group 6.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 6, 1, 2));
                sceneOption.setKeyName("上升");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 6, 2, 2));
                sceneOption.setKeyName("下降");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019007": //功放
            {
                // Group 7 for the amplifier, on and off only.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 7, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 7, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019008": //风扇
            {
                // Group 8 for the fan, on and off only.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 8, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 8, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019009": //灯
            {
                // Group 9 for the light, on and off only.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 9, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 9, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
            case "019010": //机顶盒
            {
                // Group 10 for the set-top box; only two of the 27 keys in getInfraredKeys are
                // offered as scene actions.
                ActionBean action = new ActionBean();
                action.setKey("exe_cmd");
                action.setKeyName("设置");

                List<SceneOptionBean> sceneOptionList = new ArrayList<>();

                SceneOptionBean sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 10, 1, 2));
                sceneOption.setKeyName("开机");
                sceneOptionList.add(sceneOption);

                sceneOption = new SceneOptionBean();
                sceneOption.setKey(HexUtil.toHexPadded3(channel, 10, 2, 2));
                sceneOption.setKeyName("关机");
                sceneOptionList.add(sceneOption);

                action.setOptionList(sceneOptionList);

                actionList.add(action);
            }
            break;
        }
        // The list is empty for any code outside 019001 to 019010, including 010001, the repeater
        // itself.
        return actionList;
    }

    /**
     * 获取红外转发器支持的设备类型码列表
     *
     * @return 红外转发器支持的设备类型码列表
     */
    public static List<DeviceTypeBean> getInfraredDeviceTypes() {

        // Needs a current activity from AppState; a null activity throws inside
        // getDeviceTypeName.
        Activity activity = AppState.getInstance().getActivity();

        // Ten entries, the same set that isInfraredRepeaterType accepts. The air conditioner comes
        // first, and the custom type 019001 is placed last even though its code is lowest.
        List<DeviceTypeBean> deviceTypeList = new ArrayList<>();

        // Names come from getDeviceTypeName, so they match what that method shows for the same
        // code elsewhere.
        deviceTypeList.add(new DeviceTypeBean("019002", getDeviceTypeName("019002", activity))); //空调
        deviceTypeList.add(new DeviceTypeBean("019003", getDeviceTypeName("019003", activity))); //电视
        deviceTypeList.add(new DeviceTypeBean("019004", getDeviceTypeName("019004", activity))); //暖气
        deviceTypeList.add(new DeviceTypeBean("019005", getDeviceTypeName("019005", activity))); //投影仪
        deviceTypeList.add(new DeviceTypeBean("019006", getDeviceTypeName("019006", activity))); //投影幕
        deviceTypeList.add(new DeviceTypeBean("019007", getDeviceTypeName("019007", activity))); //功放
        deviceTypeList.add(new DeviceTypeBean("019008", getDeviceTypeName("019008", activity))); //风扇
        deviceTypeList.add(new DeviceTypeBean("019009", getDeviceTypeName("019009", activity))); //灯
        deviceTypeList.add(new DeviceTypeBean("019010", getDeviceTypeName("019010", activity))); //机顶盒
        deviceTypeList.add(new DeviceTypeBean("019001", getDeviceTypeName("019001", activity))); // 定制
        return deviceTypeList;
    }

    /**
     * 设置控制指令后提示的操作类型
     *
     * @param state   状态类型码
     * @param context 上下文
     * @return 设置控制指令后提示的操作类型
     */
    public static String getModeName(String state, Context context) {

        // The generic reset tip is loaded first and replaced only for three states, so any other
        // state, including the empty string, returns it. For the three known states getString runs
        // twice and the first value is dropped. A null state throws NullPointerException from the
        // switch.
        String operationName = context.getString(R.string.reset_device_tips);

        switch (state) {
            // The string ids carry the state code as a suffix, so the state code and the resource
            // name must be renamed together.
            case "001001": // 在家
                operationName = context.getString(R.string.reset_device_tips_001001);
                break;

            case "006001": // 布防
                operationName = context.getString(R.string.reset_device_tips_006001);
                break;

            case "006002": // 撤防
                operationName = context.getString(R.string.reset_device_tips_006002);
                break;
        }

        return operationName;
    }

    /**
     * 设置控制指令后提示的操作类型
     *
     * @param deviceTypeCode 设备类型码
     * @param context        上下文
     * @return 操作类型
     */
    public static String getOperationName(String deviceTypeCode, Context context) {

        // Same pattern as getModeName: the generic sub-device tip is the default, replaced for
        // eleven type codes. 003006 and the Zigbee 0035xx codes are not listed, so they get the
        // generic tip.
        String operationName = context.getString(R.string.reset_sub_device_tips);

        // These are the same eleven codes that isSceneSupported accepts; each string id ends in
        // its type code.
        switch (deviceTypeCode) {
            case "002001": // 智能情景开关
                operationName = context.getString(R.string.reset_sub_device_tips_002001);
                break;

            case "002004": // 窗帘开关
                operationName = context.getString(R.string.reset_sub_device_tips_002004);
                break;

            case "002008": // 455MHz 双路遥控开关
                operationName = context.getString(R.string.reset_sub_device_tips_002008);
                break;

            case "003001": // 声光报警器
                operationName = context.getString(R.string.reset_sub_device_tips_003001);
                break;

            case "003002": // 无线烟雾报警器
                operationName = context.getString(R.string.reset_sub_device_tips_003002);
                break;

            case "003003": // 有线烟雾报警器
                operationName = context.getString(R.string.reset_sub_device_tips_003003);
                break;

            case "003004": // 水浸
                operationName = context.getString(R.string.reset_sub_device_tips_003004);
                break;

            case "003005": // 门磁
                operationName = context.getString(R.string.reset_sub_device_tips_003005);
                break;

            case "003007": // 有线人体探测
                operationName = context.getString(R.string.reset_sub_device_tips_003007);
                break;

            case "003008": // 有线紧急求助按钮
                operationName = context.getString(R.string.reset_sub_device_tips_003008);
                break;

            case "010001": // 红外转发器
                operationName = context.getString(R.string.reset_sub_device_tips_010001);
                break;
        }

        return operationName;
    }

    /**
     * 局域网设备类型列表
     *
     * @return 局域网设备类型列表
     */
    public static List<LANDeviceBean> getLanDeviceList() {

        // Needs a current activity from AppState. The string ids here match those in
        // getDeviceTypeName for the same codes, and both must be changed together.
        Activity activity = AppState.getInstance().getActivity();

        // Eighteen entries in a fixed order. Only the third and fourth constructor arguments, the
        // type code and its name, are filled; the other five are passed as null.
        List<LANDeviceBean> lanDeviceList = new ArrayList<>();
        // Only 001001 is listed for gateways. 001002, the Zigbee 0035xx codes and the 019xxx
        // appliance types are not in this list.
        lanDeviceList.add(new LANDeviceBean(null, null, "001001", activity.getString(R.string.device_gateway), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "002001", activity.getString(R.string.device_light_switch), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "002004", activity.getString(R.string.device_curtain_motor), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "002008", activity.getString(R.string.device_casement_switch), null, null, null));

        lanDeviceList.add(new LANDeviceBean(null, null, "003001", activity.getString(R.string.device_audible_visual), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003002", activity.getString(R.string.device_smoke_sensor), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003003", activity.getString(R.string.device_gas_sensor), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003004", activity.getString(R.string.device_water_sensor), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003005", activity.getString(R.string.device_gate_magnetism), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003007", activity.getString(R.string.device_pir_sensor), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "003008", activity.getString(R.string.device_emergency_button), null, null, null));

        // 010001 is the repeater itself; the appliance types it drives are listed by
        // getInfraredDeviceTypes instead.
        lanDeviceList.add(new LANDeviceBean(null, null, "010001", activity.getString(R.string.device_infrared_repeater), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "017001", activity.getString(R.string.device_smoke_sensor_nb), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "017002", activity.getString(R.string.device_gas_sensor_nb), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "018001", activity.getString(R.string.device_smoke_sensor_wifi), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "018002", activity.getString(R.string.device_gas_sensor_wifi), null, null, null));

        // The two camera codes keep their separate names here, as in getDeviceTypeName.
        lanDeviceList.add(new LANDeviceBean(null, null, "006001", activity.getString(R.string.device_xm_camera), null, null, null));
        lanDeviceList.add(new LANDeviceBean(null, null, "006002", activity.getString(R.string.device_xm_camera_panoramic), null, null, null));

        return lanDeviceList;
    }

    /**
     * 要安防管控的设备类型
     *
     * @param deviceTypeCode 设备类型码
     * @return 要安防管控的设备类型
     */
    public static boolean isSensorType(String deviceTypeCode) {

        // True for eleven codes: 003001 to 003007 and 003501 to 003504. 003008 is left out, though
        // isSupportedType and isSceneSupported accept it; 003006 is included, though
        // isSupportedType rejects it. A null code throws NullPointerException.
        boolean flag = false;

        if (deviceTypeCode.equals("003001") // 声光报警器
                || deviceTypeCode.equals("003002") // 无线烟雾报警器
                || deviceTypeCode.equals("003003") // 有线烟雾报警器
                || deviceTypeCode.equals("003004") // 有线水浸
                || deviceTypeCode.equals("003005") // 有线门磁
                || deviceTypeCode.equals("003006") // 有线窗磁
                || deviceTypeCode.equals("003007") // 有线人体探测检测
                || deviceTypeCode.equals("003501") // Zigbee声光报警器
                || deviceTypeCode.equals("003502") // Zigbee烟雾报警器
                || deviceTypeCode.equals("003503") // Zigbee可燃气体报警器
                || deviceTypeCode.equals("003504") // 无线火感
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否是声光报警器
     *
     * @param deviceTypeCode 设备类型码
     * @return 是否是声光报警器
     */
    public static boolean isAudibleVisualType(String deviceTypeCode) {

        // Accepts the wired and Zigbee audible-visual codes, the same pair that share
        // AudibleVisualActivity in getControlActivity. A null code throws NullPointerException.
        boolean flag = false;

        if (deviceTypeCode.equals("003001") // 声光报警器
                || deviceTypeCode.equals("003501") // Zigbee声光报警器
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否是烟雾传感器
     *
     * @param deviceTypeCode 设备类型码
     * @return 是否是烟雾传感器
     */
    public static boolean isSmokeSensorType(String deviceTypeCode) {

        // Only 003002 and 003003. 003502, which getDeviceTypeName also names as a smoke sensor, is
        // counted by isGasOrFireSensorType instead.
        boolean flag = false;

        if (deviceTypeCode.equals("003002") // 无线烟雾报警器
                || deviceTypeCode.equals("003003") // 有线烟雾报警器
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否是燃气或火灾传感器
     *
     * @param deviceTypeCode 设备类型码
     * @return 是否是燃气或火灾传感器
     */
    public static boolean isGasOrFireSensorType(String deviceTypeCode) {

        // The three codes 003502 to 003504. They share no code with isSmokeSensorType, so a code
        // passes at most one of the two tests.
        boolean flag = false;

        if (deviceTypeCode.equals("003502") // Zigbee烟雾报警器
                || deviceTypeCode.equals("003503") // Zigbee可燃气体报警器
                || deviceTypeCode.equals("003504") // 无线火感
                ) {
            flag = true;
        }
        return flag;
    }

    /**
     * 支持的常用设备类型码
     *
     * @param deviceTypeCode 设备类型码
     * @return 支持的常用设备类型码
     */
    public static boolean isInfraredRepeaterType(String deviceTypeCode) {
        // True for the ten codes 019001 to 019010, exactly those getInfraredDeviceTypes lists.
        // 010001, the repeater device itself, returns false. flag starts false, so the default
        // branch needs no assignment.
        boolean flag = false;
        switch (deviceTypeCode) {
            case "019002": // 空调
            case "019003": // 电视
            case "019004": //暖气
            case "019005": //投影仪
            case "019006": //投影幕
            case "019007": //功放
            case "019008": //风扇
            case "019009": //灯
            case "019010": //机顶盒
            case "019001": //自定义
                flag = true;
                break;

            default:
                break;
        }
        return flag;
    }

    //region 要继电器管控的设备类型
    /**
     * 要继电器管控的设备类型
     *
     * @param deviceTypeCode 设备类型码
     * @return 要继电器管控的设备类型
     */
    public static boolean isMotorizedSwitchType(String deviceTypeCode) {

        // Four codes return true and any other returns false; a null code throws
        // NullPointerException. 002003 is the only one of the four that isSwitchType rejects.
        // These cases carry no names, so use getDeviceTypeName to see what each code is.
        switch (deviceTypeCode) {
            case "002001":
            case "002003":
            case "002004":
            case "002008":
                return true;

            default:
                return false;
        }
    }
    //endregion

    //region 要场景执行的设备类型
    /**
     * 要场景执行的设备类型
     *
     * @param deviceTypeCode 设备类型码
     * @return 要场景执行的设备类型
     */
    public static boolean isSceneSupported(String deviceTypeCode) {

        // Eleven codes return true, the same set getOperationName has specific tips for. 003006
        // and the Zigbee 0035xx codes are absent, while 010001 is present although isSupportedType
        // rejects it, so keep this list apart from isSupportedType when adding types.
        switch (deviceTypeCode) {
            case "002001": // 智能情景开关
            case "002004": // 窗帘开关
            case "002008": //455MHz 双路遥控开关
            case "003001": // 声光报警器
            case "003002": // 无线烟雾报警器
            case "003003": // 有线烟雾报警器
            case "003004": //有线水浸
            case "003007": // 有线人体探测
            case "003008": // 有线紧急求助按钮
            case "003005": // 有线门磁
            case "010001": //红外转发器
                return true;

            default:
                return false;
        }
    }
    //endregion

}
