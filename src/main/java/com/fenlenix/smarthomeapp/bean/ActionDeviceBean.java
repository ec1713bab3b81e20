/*
 * Describes one device's part of a scene action: which device, an optional delay, and the list of
 * parameter settings. getAttrs merges the saved settings onto a template of all parameters, then
 * getActionString renders the merged list as text. The template comes from DeviceHelper for
 * infrared repeater types, or otherwise from the "action" array of the app's scene JSON. getName
 * and getTypeId fall back to a database lookup of the device by MAC within the logged-in family
 * and store the result in the field, and getAttrs relies on getTypeId to pick the template.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionDeviceBean implements Parcelable {
    /**
     * mac地址
     */
    private String mac = "";
    /**
     * 设备类型
     */
    private String typeId = "";
    /**
     * 设备名字
     */
    private String name = "";
    /**
     * 延时秒数
     */
    private int delay;
    /**
     * 设备动作
     */
    private List<ActionBean> attrs;

    public ActionDeviceBean() {
    }

    /**
     * Joins the display text of each action with spaces, skipping any whose text is empty, after
     * an optional delay prefix. For delay 5 and actions "开" and "亮度设为50%" it gives "延时5秒 开
     * 亮度设为50%"; with delay 0 the prefix is omitted.
     */
    public String getActionString() {
        List<ActionBean> actionBeans = new ArrayList<>();
        for (ActionBean bean : getAttrs()) {
            if (!StringUtils.isEmpty(bean.toString()))
                actionBeans.add(bean);
        }
        return (getDelay() > 0 ? "延时" + getDelay() + "秒 " : "") + TextUtils.join(" ", actionBeans);
    }

    public List<ActionBean> getAttrs() {
        // The template is rebuilt when the list is missing or any entry lacks an option list,
        // which is the state of saved or parceled entries carrying only key and value. Once every
        // entry has options, later calls return the list as is.
        boolean allHas = true;
        if (attrs == null) {
            attrs = new ArrayList<>();
            allHas = false;
        }
        for (ActionBean bean : attrs) {
            if (bean.getOptionList() == null) {
                allHas = false;
                break;
            }
        }
        if (!allHas) {
            List<ActionBean> actions = new ArrayList<>();
            if (DeviceHelper.isInfraredRepeaterType(getTypeId())) {
                actions = DeviceHelper.buildActionList(mac, getTypeId());
            } else {
                try {
                    // Takes the first template entry whose "type" matches this device's type and
                    // parses its "attrs" string. If none matches, actions stays empty.
                    String json = AppState.getInstance().getSceneJson();
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("action");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = jsonArray.getJSONObject(i);
                        if (dataObj.getString("type").equals(getTypeId())) {
                            actions = parseData(dataObj.getString("attrs"));
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed scene JSON leaves the saved entries as they were, without display
                    // names.
                    return attrs;
                }
            }

            // For each template action, the saved entry with the same key supplies the value, and
            // the option whose key equals that value supplies the value name. For a saved value
            // "1" and options {"0","关"},{"1","开"}, the value name becomes "开". Template actions
            // with no saved match keep their parsed defaults.
            for (ActionBean bean : actions) {
                for (ActionBean sBean : attrs) {
                    if (sBean.getKey().equals(bean.getKey())) {
                        bean.setValue(sBean.getValue());
                        if (bean.getOptionList() != null && bean.getOptionList().size() > 0) {
                            for (SceneOptionBean opBean : bean.getOptionList()) {
                                if (opBean.getKey().equals(sBean.getValue())) {
                                    bean.setValueName(opBean.getKeyName());
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // The list is refilled in place rather than replaced, so a list passed to setAttrs
            // sees the merged contents too.
            attrs.clear();
            attrs.addAll(actions);
        }
        return attrs;
    }

    public int getDelay() {
        return delay;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        // Looks the device up while no name is set. If no row matches, the name stays empty and
        // the lookup repeats on the next call.
        if (StringUtils.isEmpty(name)) {
            Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                    .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                            DeviceDao.Properties.DevId.eq(mac)).unique();
            if (device != null)
                name = device.getName();
        }
        return name;
    }

    public String getTypeId() {
        if (StringUtils.isEmpty(typeId)) {
            // The light-switch pseudo device maps straight to the type "action" without a database
            // lookup.
            if (mac.equals("action_light_switch")) { // 灯光开关
                this.typeId = "action";
            } else {
                Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                        .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                DeviceDao.Properties.DevId.eq(mac)).unique();
                if (device != null)
                    typeId = device.getTypeId();
            }
        }
        return typeId;
    }

    public ArrayList<ActionBean> parseData(String jsonMessage) {
        // Gson maps each array element to an ActionBean. Any exception, such as invalid JSON or a
        // non-object element, stops parsing and returns the beans read so far.
        ArrayList<ActionBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonMessage);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                ActionBean bean = gson.fromJson(array.optJSONObject(i).toString(), ActionBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setAttrs(List<ActionBean> attrs) {
        this.attrs = attrs;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(mac);
        parcel.writeString(typeId);
        parcel.writeString(name);
        parcel.writeInt(delay);
        parcel.writeTypedList(attrs);
    }

    protected ActionDeviceBean(Parcel in) {
        mac = in.readString();
        typeId = in.readString();
        name = in.readString();
        delay = in.readInt();
        attrs = in.createTypedArrayList(ActionBean.CREATOR);
    }

    public static final Creator<ActionDeviceBean> CREATOR = new Creator<ActionDeviceBean>() {
        @Override
        public ActionDeviceBean createFromParcel(Parcel in) {
            return new ActionDeviceBean(in);
        }

        @Override
        public ActionDeviceBean[] newArray(int size) {
            return new ActionDeviceBean[size];
        }
    };
}
