/*
 * Holds one trigger parameter of a scene condition: key and name, a comparison mark with its
 * display name, a value with its display name, and the lists of allowed marks, allowed values and
 * excluded keys. ConditionDeviceBean fills the names by matching mark and value against the
 * predicate and option lists, and toString renders the result. The Parcelable methods carry every
 * field between components in one fixed order.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

public class ConditionBean implements Parcelable{
    /**
     * 参数key值
     */
    private String key = "";
    /**
     * 参数名称
     */
    private String keyName = "";
    /**
     * 参数符合; read raw by ConditionDeviceBean, as a saved entry has no predicates for getMark.
     */
    String mark = "";
    private String markName = "";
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
     * 参数符合范围
     */
    private List<ScenePredicateBean> predicateList;
    /**
     * 互斥性参数key
     */
    private List<String> mutex;


    public ConditionBean(){

    }

    public String getKey() {
        return key;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * The stored mark only counts when the parameter defines predicates. With a null or empty
     * predicate list the comparison is always "=", whatever mark was set.
     */
    public String getMark() {
        return null!=predicateList&&predicateList.size() > 0 ? mark : "=";
    }

    public String getMarkName() {
        return markName;
    }

    public List<String> getMutex() {
        return mutex;
    }

    public List<SceneOptionBean> getOptionList() {
        return optionList;
    }

    public List<ScenePredicateBean> getPredicateList() {
        return predicateList;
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

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setMutex(List<String> mutex) {
        this.mutex = mutex;
    }

    public void setOptionList(List<SceneOptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setPredicateList(List<ScenePredicateBean> predicateList) {
        this.predicateList = predicateList;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public String toString() {
        // An empty value name marks the condition as unset and yields "". Otherwise key name, mark
        // name and value name are joined with no spaces: "温度", "大于" and "30" give "温度大于30". The
        // key name "开关" is dropped, so only mark and value remain.
        if(StringUtils.isEmpty(getValueName())){
            return "";
        }else
            return (getKeyName().equals("开关")?"":getKeyName())+(StringUtils.isEmpty(getMarkName())?"":getMarkName())+getValueName();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here, including predicates before options, must match the Parcel constructor
        // exactly, or fields are read into the wrong places.
        parcel.writeString(key);
        parcel.writeString(keyName);
        parcel.writeString(mark);
        parcel.writeString(markName);
        parcel.writeString(value);
        parcel.writeString(valueName);
        parcel.writeTypedList(predicateList);
        parcel.writeTypedList(optionList);
        parcel.writeStringList(mutex);
    }

    protected ConditionBean(Parcel in) {
        key = in.readString();
        keyName = in.readString();
        mark = in.readString();
        markName = in.readString();
        value = in.readString();
        valueName = in.readString();
        // Null lists were written as absent and come back null, so a parceled condition without
        // options is rebuilt from the template in ConditionDeviceBean.getAttrs.
        predicateList = in.createTypedArrayList(ScenePredicateBean.CREATOR);
        optionList = in.createTypedArrayList(SceneOptionBean.CREATOR);
        mutex = in.createStringArrayList();
    }

    public static final Creator<ConditionBean> CREATOR = new Creator<ConditionBean>() {
        @Override
        public ConditionBean createFromParcel(Parcel in) {
            return new ConditionBean(in);
        }

        @Override
        public ConditionBean[] newArray(int size) {
            return new ConditionBean[size];
        }
    };

}
