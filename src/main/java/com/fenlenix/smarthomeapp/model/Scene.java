/*
 * Holds one smart-home scene (id, name, icon, type, favourite and enable flags, schedule date,
 * owning family id, trigger conditions and actions) and carries it between Android components as a
 * Parcelable. The three nested converters turn the trigger list, the action list and the date into
 * JSON strings with Gson and back, in the form greenDAO's PropertyConverter uses for a column.
 * getAction, getTrigger and getDate replace a null field with an empty instance on first read, so
 * callers can add to it directly, while the setters and the full constructor store null as given.
 */
package com.fenlenix.smarthomeapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Scene implements Parcelable {
    //场景id
    private String id;
    //场景名
    private String name;
    //图标
    private String icon;
    //类型
    private String type;
    private int favourite;
    //是否启用
    private int enable;
    private SceneDateBean date;
    //所属家庭id
    private String fk_familyId;
    //触发条件
    private List<ConditionDeviceBean> trigger;
    //执行动作
    private List<ActionDeviceBean> action;

    /**
     * Returns the stored list itself, not a copy, so a caller's additions change this scene and
     * are parceled with it; a null field is replaced by an empty ArrayList that stays in place.
     */
    public List<ActionDeviceBean> getAction() {
        if (action == null) {
            action = new ArrayList<>();
        }
        return action;
    }

    /**
     * Never returns null: a date left null by setDate or the constructor becomes a default
     * SceneDateBean on the first call here.
     */
    public SceneDateBean getDate() {
        if (date == null) {
            date = new SceneDateBean();
        }
        return date;
    }

    public int getEnable() {
        return enable;
    }

    public int getFavourite() {
        return favourite;
    }

    public String getFk_familyId() {
        return fk_familyId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Same lazy pattern as getAction: the returned list is the live field.
     */
    public List<ConditionDeviceBean> getTrigger() {
        if (trigger == null) {
            trigger = new ArrayList<>();
        }
        return trigger;
    }

    public String getType() {
        return type;
    }

    public void setAction(List<ActionDeviceBean> action) {
        this.action = action;
    }

    public void setDate(SceneDateBean date) {
        this.date = date;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public void setFk_familyId(String fk_familyId) {
        this.fk_familyId = fk_familyId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrigger(List<ConditionDeviceBean> trigger) {
        this.trigger = trigger;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Scene(Parcel): four strings, two ints,
        // the date, the family id, then the two typed lists. Reordering one side alone shifts
        // every later value. A null date or null list is written as a null marker and comes back
        // as null, not empty.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.type);
        dest.writeInt(this.favourite);
        dest.writeInt(this.enable);
        dest.writeParcelable(this.date, flags);
        dest.writeString(this.fk_familyId);
        dest.writeTypedList(this.trigger);
        dest.writeTypedList(this.action);
    }

    protected Scene(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them. The date is rebuilt with
        // SceneDateBean's class loader and each list through its bean's CREATOR.
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
        this.favourite = in.readInt();
        this.enable = in.readInt();
        this.date = in.readParcelable(SceneDateBean.class.getClassLoader());
        this.fk_familyId = in.readString();
        this.trigger = in.createTypedArrayList(ConditionDeviceBean.CREATOR);
        this.action = in.createTypedArrayList(ActionDeviceBean.CREATOR);
    }

    /**
     * Android uses this to rebuild Scene instances from a Parcel, for example when one is passed
     * as an Intent extra.
     */
    public static final Creator<Scene> CREATOR = new Creator<Scene>() {
        @Override
        public Scene createFromParcel(Parcel source) {
            return new Scene(source);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };

    public Scene(String id, String name, String icon, String type, int favourite,
            int enable, SceneDateBean date, String fk_familyId,
            List<ConditionDeviceBean> trigger, List<ActionDeviceBean> action) {
        // Stores the given references directly; a null list or date stays null until the lazy
        // getters replace it.
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.favourite = favourite;
        this.enable = enable;
        this.date = date;
        this.fk_familyId = fk_familyId;
        this.trigger = trigger;
        this.action = action;
    }

    public Scene() {
    }

    /**
     * Stores trigger conditions as one JSON array string. Null maps to null in both directions; an
     * empty list becomes "[]" and reads back as an empty list.
     */
    public static class ConditionConverter
        implements PropertyConverter<List<ConditionDeviceBean>, String> {

        @Override
        public List<ConditionDeviceBean> convertToEntityProperty(
                String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic element type, which List.class
            // alone loses to erasure, so Gson builds ConditionDeviceBean elements instead of
            // generic maps.
            Type listType = new TypeToken<List<ConditionDeviceBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ConditionDeviceBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // A new Gson is made per call, so conversions share no state.
                return new Gson().toJson(entityProperty);
            }
        }
    }

    /**
     * Same JSON round trip as ConditionConverter, applied to the action list.
     */
    public static class ActionConverter
        implements PropertyConverter<List<ActionDeviceBean>, String> {

        @Override
        public List<ActionDeviceBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<List<ActionDeviceBean>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ActionDeviceBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }

    /**
     * Stores the schedule date as a single JSON object string; null maps to null both ways.
     */
    public static class DateConverter implements PropertyConverter<SceneDateBean, String> {

        @Override
        public SceneDateBean convertToEntityProperty(
                String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The type is not generic here, so the TypeToken resolves to the plain SceneDateBean
            // class.
            Type listType = new TypeToken<SceneDateBean>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(SceneDateBean entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
