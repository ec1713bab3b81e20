/*
 * A key and display-name pair used as one option in a scene picker. getPickerViewText gives the
 * picker the display name. Parcelable lets the option be passed between components, with key and
 * keyName written and read in that order.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class SceneOptionBean implements IPickerViewData, Parcelable {
    public SceneOptionBean() {
    }

    private String key = "";
    private String keyName = "";

    public String getKey() {
        return key;
    }

    /**
     * Both this getter and getPickerViewText return "" when StringUtils.isEmpty reports keyName as
     * empty, so the label shown and the value read always agree.
     */
    public String getKeyName() {
        return StringUtils.isEmpty(this.keyName) ? "" : this.keyName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getPickerViewText() {
        return StringUtils.isEmpty(this.keyName) ? "" : this.keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * Writes key first and then keyName. The Parcel constructor below must read them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.keyName);
    }

    protected SceneOptionBean(Parcel in) {
        this.key = in.readString();
        this.keyName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR field to rebuild a SceneOptionBean from a Parcel.
     */
    public static final Creator<SceneOptionBean> CREATOR = new Creator<SceneOptionBean>() {
        @Override
        public SceneOptionBean createFromParcel(Parcel source) {
            return new SceneOptionBean(source);
        }

        @Override
        public SceneOptionBean[] newArray(int size) {
            return new SceneOptionBean[size];
        }
    };
}
