/*
 * Describes one device's part of a scene trigger: the device and its list of condition parameters.
 * getAttrs merges saved conditions onto the matching entry of the "trigger" array in the app's
 * scene JSON, filling mark, value and their display names. getConditionString then renders the
 * result. getName and getTypeId look the device up by MAC within the logged-in family when their
 * field is empty and store what they find, and getAttrs depends on getTypeId to pick the template.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionDeviceBean implements Parcelable {
    private String mac="";
    /**
     *设备类型
     */
    private String typeId="";
    /**
     *设备名字
     */
    private String name="";
    /**
     * 触发条件
     */
    private List<ConditionBean> attrs;

    public ConditionDeviceBean() {
    }

    public List<ConditionBean> getAttrs() {
        // A rebuild happens when the list is null or any entry lacks an option list, which is the
        // state of entries saved with only key, mark and value. Fully populated lists are returned
        // untouched.
        boolean allHas = true;
        if(attrs==null) {
            attrs = new ArrayList<>();
            allHas = false;
        }
        for(ConditionBean bean:attrs){
            if(bean.getOptionList()==null) {
                allHas=false;
                break;
            }
        }
        if(!allHas) {
            List<ConditionBean> conditions = new ArrayList<>();
            try {
                String json = AppState.getInstance().getSceneJson();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("trigger");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataObj = jsonArray.getJSONObject(i);
                    // Only the first trigger entry whose "type" equals the device type is used.
                    // With no match the condition list stays empty.
                    if (dataObj.getString("type").equals(getTypeId())) {
                        conditions = parseData(dataObj.getString("attrs"));
                        break;

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On malformed scene JSON the saved conditions are returned without display names.
                return attrs;
            }
            // The saved entry's raw mark is taken, as it has no predicates and getMark would give
            // "=".
            for (ConditionBean bean : conditions) {
                for (ConditionBean sBean : attrs) {
                    if (sBean.getKey().equals(bean.getKey())) {
                        bean.setMark(sBean.mark);
                        // The mark name comes from the predicate whose key equals the saved mark:
                        // for a saved mark ">" and a predicate {">","大于"} it becomes "大于". With no
                        // matching predicate, the template's mark name stays.
                        if(bean.getPredicateList()!=null&&bean.getPredicateList().size()>0){
                            for(ScenePredicateBean peBean: bean.getPredicateList()){
                                if(peBean.getKey().equals(sBean.mark)){
                                    bean.setMarkName(peBean.getKeyName());
                                    break;
                                }
                            }
                        }

                        // The value and its name are filled the same way from the option list.
                        // Template conditions with no saved key keep their parsed defaults.
                        bean.setValue(sBean.getValue());
                        if(bean.getOptionList()!=null&&bean.getOptionList().size()>0){
                            for(SceneOptionBean opBean:bean.getOptionList()){
                                if(opBean.getKey().equals(sBean.getValue())){
                                    bean.setValueName(opBean.getKeyName());
                                    break;
                                }
                            }
                        }

                        break;
                    }
                }
            }
            // Refilling in place keeps the list object passed to setAttrs in step with the merged
            // result.
            attrs.clear();
            attrs.addAll(conditions);
        }
        return attrs;
    }

    public String getConditionString() {
        // Only conditions with non-empty display text are joined, separated by single spaces.
        // Unlike actions, there is no delay prefix.
        List<ConditionBean> conditionBeans = new ArrayList<>();
        for (ConditionBean bean : getAttrs()) {
            if (!StringUtils.isEmpty(bean.toString()))
                conditionBeans.add(bean);
        }
        return TextUtils.join(" ", conditionBeans);
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        // The lookup runs on every call while the name stays empty, including when no device row
        // matches.
        if(StringUtils.isEmpty(name)){
            Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                    .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.DevId.eq(mac)).unique();
            if(device!=null)
                name=device.getName();
        }
        return name;
    }

    public String getTypeId() {
        if(StringUtils.isEmpty(typeId)){
            Device device = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                    .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), DeviceDao.Properties.DevId.eq(mac)).unique();
            if(device!=null)
                typeId=device.getTypeId();
        }
        return typeId;
    }

    public ArrayList<ConditionBean> parseData(String jsonMessage) {
        // Gson maps each array element to a ConditionBean through its no-argument constructor, so
        // absent fields keep their empty-string defaults. Any exception ends parsing and returns
        // what was read so far.
        ArrayList<ConditionBean>  list = new ArrayList<>();
        try {
            JSONArray array=new JSONArray(jsonMessage);
            Gson gson=new Gson();
            for (int i=0;i<array.length();i++){
               ConditionBean  bean=gson.fromJson(array.optJSONObject(i).toString(), ConditionBean.class);
               list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setAttrs(List<ConditionBean> attrs) {
        this.attrs = attrs;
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
        // Must mirror the read order in the Parcel constructor.
        parcel.writeString(mac);
        parcel.writeString(typeId);
        parcel.writeString(name);
        parcel.writeTypedList(attrs);
    }

    protected ConditionDeviceBean(Parcel in) {
        mac = in.readString();
        typeId = in.readString();
        name = in.readString();
        attrs = in.createTypedArrayList(ConditionBean.CREATOR);
    }

    public static final Creator<ConditionDeviceBean> CREATOR = new Creator<ConditionDeviceBean>() {
        @Override
        public ConditionDeviceBean createFromParcel(Parcel in) {
            return new ConditionDeviceBean(in);
        }

        @Override
        public ConditionDeviceBean[] newArray(int size) {
            return new ConditionDeviceBean[size];
        }
    };
}
