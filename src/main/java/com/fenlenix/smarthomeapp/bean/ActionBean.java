/*
 * Holds one settable parameter of a scene action: its key and display name, the chosen value and
 * its display name, the allowed options, and the keys it excludes. Instances are filled by Gson or
 * the setters and turned into display text by toString. They are passed between Android components
 * as a Parcelable, and the write and read orders must stay identical.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

public class ActionBean implements Parcelable{
    /**
     * 参数key值
     */
    private String key = "";
    /**
     * 参数名称
     */
    private String keyName = "";
    /**
     * 参数值
     */
    private String value = "";
    /**
     * 参数值名称
     */
    private String valueName = "";
    /**
     * 参数值范围
     */
    private List<SceneOptionBean> optionList;
    /**
     * 互斥性参数key
     */
    private List<String> mutex;


    public ActionBean(){

    }

    public String getKey() {
        return key;
    }

    public String getKeyName() {
        return keyName;
    }

    public List<String> getMutex() {
        return mutex;
    }

    public List<SceneOptionBean> getOptionList() {
        return optionList;
    }

    public String getValue() {
        return value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setMutex(List<String> mutex) {
        this.mutex = mutex;
    }

    public void setOptionList(List<SceneOptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public String toString() {
        // Builds the text shown for a chosen action. With no value name the action counts as unset
        // and yields "", which ActionDeviceBean uses to drop it. For keyName "亮度" and valueName
        // "50%" the result is "亮度设为50%". When the key name is "开关", the name and "设为" are left
        // out, so "开" stays just "开".
        if(StringUtils.isEmpty(getValueName())){
            return "";
        }else
            return (getKeyName().equals("开关")?"":getKeyName()+"设为")+getValueName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them, so a new field
        // must go at the same position in both.
        parcel.writeString(key);
        parcel.writeString(keyName);
        parcel.writeString(value);
        parcel.writeString(valueName);
        parcel.writeTypedList(optionList);
        parcel.writeStringList(mutex);
    }

    protected ActionBean(Parcel in) {
        key = in.readString();
        keyName = in.readString();
        value = in.readString();
        valueName = in.readString();
        // A null option list is written as absent and comes back null, which
        // ActionDeviceBean.getAttrs treats as a sign to rebuild from the template.
        optionList = in.createTypedArrayList(SceneOptionBean.CREATOR);
        mutex = in.createStringArrayList();
    }

    public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
        @Override
        public ActionBean createFromParcel(Parcel in) {
            return new ActionBean(in);
        }

        @Override
        public ActionBean[] newArray(int size) {
            return new ActionBean[size];
        }
    };
}
