/*
 * Shows device attribute rows, each with an icon, a name and a coloured "room | state" line.
 * Motorized switch types also get an on/off switch, and sensors in alarm get an action button.
 * bind reads the device's type id and the JSON attribute object to decide which controls are
 * visible and what they show, and bindState builds the coloured state text. A row tap goes to
 * onItemClick by position. A tap on the switch or action icon sends a key and a value to
 * onControlClick, and the switch also flips its icon and the "on_off" value in the attribute JSON.
 * Set the listener before holders are created.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAttrAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The click handlers index this same list by adapter position, so it must stay in step with
     * the adapter's notifications.
     */
    private List<DeviceAttrBean> attrs;
    private Context context;

    private DeviceAttrActionListener listener;

    public DeviceAttrAdapter2(List<DeviceAttrBean> attrs, Context context) {
        this.attrs = attrs;
        this.context = context;
    }

    public void setOnItemClickListener(DeviceAttrActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.attrs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceAttrViewHolder hd = (DeviceAttrViewHolder) holder;

        hd.bind(this.attrs.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleritem_device_attr2,
                parent,
                false);
        return new DeviceAttrViewHolder(view);
    }

    private class DeviceAttrViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row taps are taken from this inner container rather than from itemView, so taps on the
         * switch and action icons do not also count as row taps.
         */
        private View container;

        private ImageView icon;
        private ImageView switchIcon;
        private ImageView actionIcon;
        private TextView nameText;
        private TextView stateText;

        public DeviceAttrViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.deviceIcon);
            switchIcon = itemView.findViewById(R.id.switchIcon);
            actionIcon = itemView.findViewById(R.id.alarmIcon);
            nameText = itemView.findViewById(R.id.deviceName);
            stateText = itemView.findViewById(R.id.state);
            container = itemView.findViewById(R.id.container);

            if (listener != null) {
                container.setOnClickListener((view) -> {
                    int pos = getAdapterPosition();

                    // -1 means the holder is not bound to current data.
                    if (pos < 0)
                        return;

                    listener.onItemClick(pos);
                });

                // The toggle reads the current on_off value. "1" sends "0" and shows the closed
                // icon. Anything else, including a missing key (optString returns ""), sends "1"
                // and shows the open icon.
                switchIcon.setOnClickListener((view) -> {
                    int pos = getAdapterPosition();

                    if (pos < 0)
                        return;

                    final DeviceAttrBean bean = attrs.get(pos);

                    // Offline devices ignore the switch, which matches bind always showing the
                    // closed icon for them.
                    if (!bean.getDevice().isOnline()) {
                        return;
                    }

                    JSONObject JsonObject = bean.getAttr();

                    if (JsonObject != null) {
                        try {

                            String onOff = JsonObject.optString("on_off");

                            if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
                                switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_close));

                                // The listener runs before the JSON is changed below, so at this
                                // moment getAttr still holds the old on_off value.
                                listener.onControlClick(bean, "on_off", "0");

                                // The new value is written into the object from getAttr, which is
                                // where bind reads on_off, so a later bind shows the toggled
                                // state.
                                JsonObject.put("on_off", "0");
                            } else {
                                switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_open));
                                listener.onControlClick(bean, "on_off",
                                        "1");
                                JsonObject.put("on_off", "1");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

                // The action sent depends on the type, checked in this order: audible-visual types
                // send on_off=0, smoke sensors send reset=1, gas or fire sensors send resume=1,
                // and every other type sends alarm=0. A type that matched more than one helper
                // would take the first branch.
                actionIcon.setOnClickListener((view) -> {
                    int pos = getAdapterPosition();

                    if (pos < 0)
                        return;

                    DeviceAttrBean bean = attrs.get(pos);

                    if (!bean.getDevice().isOnline()) {
                        return;
                    }

                    if (DeviceHelper.isAudibleVisualType(bean.getDevice().getTypeId())) {
                        listener.onControlClick(bean, "on_off", "0");
                    } else if (DeviceHelper.isSmokeSensorType(bean.getDevice().getTypeId())) {
                        listener.onControlClick(bean, "reset", "1");
                    } else if (DeviceHelper.isGasOrFireSensorType(bean.getDevice().getTypeId())) {
                        listener.onControlClick(bean, "resume", "1");
                    } else {
                        listener.onControlClick(bean, "alarm", "0");
                    }
                });
            }

        }

        /**
         * Builds "<room> | <state>". For room "Kitchen", the prefix "Kitchen | " is 10 characters,
         * so characters 0–10 are grey #888888 and the rest is #CF3535 when alarming or #6375A6
         * otherwise.
         */
        private void bindState(boolean isAlarm, DeviceAttrBean bean) {
            String roomAndName = bean.getRoom() + " | ";
            String stateStr = String.format("%s%s", roomAndName,
                    isAlarm ? context.getString(R.string.device_state_warn) : bean.getDevice().getStateStr());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stateStr);

            ForegroundColorSpan fcgc = new ForegroundColorSpan(Color.parseColor("#888888"));
            ForegroundColorSpan fcc = new ForegroundColorSpan(Color.parseColor(isAlarm ? "#CF3535" : "#6375A6"));

            spannableStringBuilder.setSpan(fcgc, 0, roomAndName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An offline device gets grey state text even while alarming, although the warning
            // wording is kept.
            spannableStringBuilder.setSpan(bean.getDevice().isOnline() ? fcc : fcgc, roomAndName.length(),
                    stateStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            stateText.setText(spannableStringBuilder);

        }

        public void bind(DeviceAttrBean item) {
            try {
                // The icon lookup is the same as in the other device adapters:
                // "small_device_icon_" plus the type id, with failures only logged.
                icon.setImageResource(context.getResources().
                        getIdentifier("small_device_icon_" + item.getDevice().getTypeId(),
                                "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.nameText.setText(item.getDevice().getName());

            // The switch shows the open icon only when the device is online, the attribute JSON
            // exists and on_off is exactly "1". Every other case shows the closed icon.
            if (DeviceHelper.isMotorizedSwitchType(item.getDevice().getTypeId())) {
                switchIcon.setVisibility(View.VISIBLE);
                if (item.getDevice().isOnline()) {
                    String onOff = null;
                    JSONObject JsonObject = item.getAttr();
                    if (JsonObject != null) {
                        try {

                            // getString throws when the key is missing; the exception is caught
                            // and onOff stays null, which shows as closed.
                            onOff = JsonObject.getString("on_off");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!StringUtils.isEmpty(onOff) && onOff.equals("1")) {
                            switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_open));
                        } else {
                            switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_close));
                        }
                    }else {
                        switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_close));
                    }

                } else {
                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.device_list_group_close));
                }
            } else {
                switchIcon.setVisibility(View.GONE);
            }

            // Holders are recycled, so the action icon is hidden on every bind and shown again
            // only in the alarm branch below.
            actionIcon.setVisibility(View.GONE);

            if (DeviceHelper.isSensorType(item.getDevice().getTypeId())) {
                String alarmStr = null;
                JSONObject JsonObject = item.getAttr();
                if (JsonObject != null) {
                    try {

                        // Among sensors, audible-visual types report their alarm through on_off
                        // and the others through alarm.
                        if (DeviceHelper.isAudibleVisualType(item.getDevice().getTypeId())) {
                            alarmStr = JsonObject.getString("on_off");
                        } else {
                            alarmStr = JsonObject.getString("alarm");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // alarming: a non-zero alarm value while the device state is not 2
                if (!StringUtils.isEmpty(alarmStr) && !alarmStr.equals("0") && item.getDevice().getState() != 2) {

                    bindState(true, item);

                    actionIcon.setVisibility(View.VISIBLE);
                } else {
                    bindState(false, item);
                }
            } else {
                bindState(false, item);
            }
        }
    }

    public interface DeviceAttrActionListener {
        void onItemClick(int position);

        void onControlClick(DeviceAttrBean bean, String key, String val);
    }
}
