/*
 * A key and display-name pair used as one condition choice in a scene picker. The picker shows
 * keyName through IPickerViewData. Parcelable carries the pair as two strings, key first and then
 * keyName.
 */
package com.fenlenix.smarthomeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class ScenePredicateBean implements IPickerViewData, Parcelable {

    private String key = "";
    private String keyName = "";

    public ScenePredicateBean() {
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns "" in place of a value that StringUtils.isEmpty reports as empty. getPickerViewText
     * applies the same rule, so the picker label always matches.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here, key and then keyName, is the order the Parcel constructor reads
     * back. Changing one method without the other swaps the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.keyName);
    }

    protected ScenePredicateBean(Parcel in) {
        this.key = in.readString();
        this.keyName = in.readString();
    }

    public static final Creator<ScenePredicateBean> CREATOR = new Creator<ScenePredicateBean>() {
        @Override
        public ScenePredicateBean createFromParcel(Parcel source) {
            return new ScenePredicateBean(source);
        }

        @Override
        public ScenePredicateBean[] newArray(int size) {
            return new ScenePredicateBean[size];
        }
    };
}
