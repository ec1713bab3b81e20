/*
 * Renders device cards, each pairing a device with its attribute JSON, and shows a single
 * clickable placeholder when the list is empty. The view type is the layout resource id itself, so
 * onCreateViewHolder inflates it directly and picks the holder class from the current list size.
 * Card click handlers are wired in the holder constructor, so setListener must be called before
 * RecyclerView creates holders, or those cards get no handlers; the placeholder's handler is set
 * at bind time instead. A switch tap both reports the new on_off value and writes it back into the
 * device's attribute JSON.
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

/**
 * 设备卡片适配器
 * 使用监听器来响应用户点击和属性变化事件
 */
public class DeviceCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onItemClick carries the card position. onAttrChanged carries the device, the attribute key
     * and the string value that a tap wants to set.
     */
    public interface OnCardActionListener {
        void onEmptyClick();
        void onItemClick(int position);
        void onAttrChanged(DeviceAttrBean device, String key, String value);
    }

    private List<DeviceAttrBean> devices;
    private Context context;
    private OnCardActionListener listener;

    public DeviceCardAdapter(List<DeviceAttrBean> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setListener(OnCardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder: 0 devices gives a count of 1, while
        // 3 devices give 3.
        return devices.size() == 0 ? 1 : devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at any moment, so the type changes only when the list switches
        // between empty and non-empty.
        if(devices.size() > 0) return R.layout.item_device_card;
        else return R.layout.item_card_empty;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(devices.size() > 0){
            DeviceCardViewHolder viewHolder = (DeviceCardViewHolder) holder;
            viewHolder.bind(devices.get(position));
        }
        else{
            // Without a listener, the placeholder is shown but does nothing when tapped.
            if(listener != null){
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
                viewHolder.itemView.setOnClickListener(view -> listener.onEmptyClick());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // The holder choice follows the list size, matching the layout that getItemViewType
        // returned for the same state.
        return devices.size() > 0 ? new DeviceCardViewHolder(view) : new EmptyViewHolder(view);
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class DeviceCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView switchIcon;
        private ImageView alarmIcon;
        private TextView nameText;
        private TextView stateText;
        private View moreView;

        public DeviceCardViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_card_icon);
            switchIcon = (ImageView) itemView.findViewById(R.id.iv_card_switch);
            alarmIcon = (ImageView) itemView.findViewById(R.id.iv_card_alarm);
            nameText = (TextView) itemView.findViewById(R.id.tv_card_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_card_state);
            moreView = itemView.findViewById(R.id.view_card_more);

            // Handlers are attached once per holder and look up the device through
            // getAdapterPosition at tap time, so a recycled holder acts on the item now at its
            // position. A negative position means the holder has no current item, and the tap is
            // ignored.
            if(listener != null){
                moreView.setOnClickListener(view -> {
                    int position = getAdapterPosition();
                    if(position < 0){
                        return;
                    }

                    listener.onItemClick(position);
                });

                // The toggle works only for online devices that have attribute JSON. optString
                // returns an empty string for a missing key, so any value other than "1" counts as
                // off. A "1" becomes "0" with the off icon; any other value becomes "1" with the
                // on icon.
                switchIcon.setOnClickListener(view -> {
                    int position = getAdapterPosition();
                    if(position < 0){
                        return;
                    }

                    DeviceAttrBean device = devices.get(position);
                    if(device.getDevice().isOnline()){
                        JSONObject json = device.getAttr();
                        if(json != null){
                            try{
                                String on_off = json.optString("on_off");
                                if(!StringUtils.isEmpty(on_off)&&on_off.equals("1")){
                                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off));
                                    listener.onAttrChanged(device, "on_off", "0");
                                    // Storing the new value in the shared JSON lets the next tap
                                    // and the next bind see the toggled state before any refresh
                                    // arrives.
                                    json.put("on_off", "0");
                                }
                                else{
                                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_on));
                                    listener.onAttrChanged(device, "on_off", "1");
                                    json.put("on_off", "1");
                                }
                            }
                            catch(JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Clearing an alarm sends a different key depending on device type, checked in
                // this order: audible-visual sets on_off to 0, smoke sets reset to 1, gas or fire
                // sets resume to 1, and every other type sets alarm to 0. Nothing is sent for
                // offline devices, and the local JSON is left unchanged here.
                alarmIcon.setOnClickListener(view -> {
                    int position = getAdapterPosition();
                    if(position < 0){
                        return;
                    }

                    DeviceAttrBean device = devices.get(position);
                    if(device.getDevice().isOnline()){
                        if(DeviceHelper.isAudibleVisualType(device.getDevice().getTypeId())){
                            listener.onAttrChanged(device, "on_off", "0");
                        }
                        else if(DeviceHelper.isSmokeSensorType(device.getDevice().getTypeId())){
                            listener.onAttrChanged(device, "reset", "1");
                        }
                        else if(DeviceHelper.isGasOrFireSensorType(device.getDevice().getTypeId())){
                            listener.onAttrChanged(device, "resume", "1");
                        }
                        else{
                            listener.onAttrChanged(device, "alarm", "0");
                        }
                    }
                });
            }
        }

        /**
         * Builds "room | state" with two colored spans. The room prefix is gray. While alarming,
         * the state part reads as alarming and is red. When online and not alarming it is blue,
         * and when offline it is gray. Example: room "Kitchen" gives the prefix "Kitchen | " of
         * length 10, so span 0 to 10 is gray and span 10 to the end carries the state color.
         */
        private void bindState(boolean hasAlarm, DeviceAttrBean device){
            String prefix = device.getRoom() + " | ";
            String stateString = String.format("%s%s", prefix, hasAlarm ? context.getString(R.string.txt_alarming) : device.getDevice().getStateStr());
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(stateString);
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#888888"));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor(hasAlarm ? "#CF3535" : "#6375A6"));
            spanBuilder.setSpan(color1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 同一个 span 对象不能同时设置在两个区间，离线时为状态部分另建灰色 span
            spanBuilder.setSpan(device.getDevice().isOnline() ? color2 : new ForegroundColorSpan(Color.parseColor("#888888")), prefix.length(), stateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stateText.setText(spanBuilder);
        }

        public void bind(DeviceAttrBean device){
            try{
                // The icon drawable is looked up by a name built from the type id; for example,
                // type 12 looks up small_device_icon_12. Exceptions are printed so the rest of the
                // card still binds.
                icon.setImageResource(context.getResources().getIdentifier("small_device_icon_"+device.getDevice().getTypeId(), "drawable", context.getPackageName()));
            }
            catch(Exception e){
                e.printStackTrace();
            }

            nameText.setText(device.getDevice().getName());

            // 是否显示开关图标
            if(DeviceHelper.isMotorizedSwitchType(device.getDevice().getTypeId())){
                switchIcon.setVisibility(View.VISIBLE);
                if(device.getDevice().isOnline()){
                    JSONObject json = device.getAttr();
                    if(json != null){
                        String on_off = null;
                        try{
                            on_off = json.getString("on_off");
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                        if(!StringUtils.isEmpty(on_off)&&on_off.equals("1")) switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_on));
                        else switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off));
                    }
                    else{
                        switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off));
                    }
                }
                else{
                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off));
                }
            }
            else{
                switchIcon.setVisibility(View.GONE);
            }

            // 是否显示告警图标
            alarmIcon.setVisibility(View.GONE);
            String alarm = null;
            // For sensor types, the alarm flag comes from on_off on audible-visual devices and
            // from alarm on all others. A device counts as alarming only when the flag is present
            // and not "0" and the device state is not 2; only then does the alarm icon appear.
            if(DeviceHelper.isSensorType(device.getDevice().getTypeId())){
                JSONObject json = device.getAttr();
                if(json != null){
                    try{
                        if(DeviceHelper.isAudibleVisualType(device.getDevice().getTypeId())) alarm = json.getString("on_off");
                        else alarm = json.getString("alarm");
                    }
                    catch(JSONException e){
                        e.printStackTrace();
                    }

                    if(StringUtils.isEmpty(alarm)||alarm.equals("0")||device.getDevice().getState() == 2){
                        bindState(false, device);
                    }
                    else{
                        alarmIcon.setVisibility(View.VISIBLE);
                        bindState(true, device);
                    }
                }
                else{
                    // Sensors without attribute JSON, and every non-sensor device, get the plain
                    // state text.
                    bindState(false, device);
                }
            }
            else{
                bindState(false, device);
            }
        }
    }
}
