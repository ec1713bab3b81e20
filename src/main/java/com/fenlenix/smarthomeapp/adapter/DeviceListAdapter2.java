/*
 * Lists devices grouped under gateway headers. A row whose device id is "-1" is a gateway and
 * shows only its name; every other row is a device with an icon, switch, alarm and state.
 * getItemViewType returns a layout id, which onCreateViewHolder inflates and maps back to a holder
 * class. Device rows color the whole state text from the device's state color, or red while
 * alarming, and draw a divider only between two consecutive devices. Device row handlers are wired
 * in the holder constructor, so setListener has to be called before holders are created.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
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
 * 设备适配器
 * 使用监听器来响应用户点击和属性变化事件
 */
public class DeviceListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDeviceActionListener {
        void onItemClick(int position);
        void onAttrChanged(DeviceAttrBean device, String key, String value);
    }

    private List<DeviceAttrBean> devices;
    private Context context;
    private OnDeviceActionListener listener;

    public DeviceListAdapter2(List<DeviceAttrBean> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    /**
     * A row is a gateway when its device id equals "-1"; the device id must be non-null, since
     * equals is called on it.
     */
    public boolean isGateway(int position){
        return devices.get(position).getDevice().getDevId().equals("-1");
    }

    public void setListener(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Gateways are ordinary entries in the list, so the count includes header rows.
        return devices.size();
    }

    @Override
    public int getItemViewType(int position){
        if(isGateway(position)) return R.layout.item_gateway;
        else return R.layout.item_device2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isGateway(position)){
            GatewayViewHolder viewHolder = (GatewayViewHolder) holder;
            viewHolder.bind(devices.get(position));
        }else{
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            viewHolder.bind(devices.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // Any layout other than the gateway one gets a device holder.
        return viewType == R.layout.item_gateway ? new GatewayViewHolder(view) : new DeviceViewHolder(view);
    }

    private class GatewayViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bind(DeviceAttrBean device){
            titleText.setText(device.getDevice().getName());
        }
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView switchIcon;
        private ImageView alarmIcon;
        private TextView nameText;
        private TextView stateText;
        private View moreView;
        private View divider;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            switchIcon = (ImageView) itemView.findViewById(R.id.iv_switch);
            alarmIcon = (ImageView) itemView.findViewById(R.id.iv_alarm);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            moreView = itemView.findViewById(R.id.view_more);
            divider = itemView.findViewById(R.id.view_divider);

            // Handlers are attached once per holder and resolve the device through
            // getAdapterPosition at tap time. A negative position means the holder has no current
            // item, and the tap is ignored.
            if(listener != null){
                moreView.setOnClickListener(view -> {
                    int position = getAdapterPosition();
                    if(position < 0){
                        return;
                    }

                    listener.onItemClick(position);
                });

                // The toggle works only for online devices that have attribute JSON. optString
                // gives an empty string for a missing key, so only "1" counts as on. A "1" is sent
                // as "0" with the off icon; anything else is sent as "1" with the on icon.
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
                                    // Writing the new value into the shared JSON makes the next
                                    // tap and rebind see the toggled state.
                                    json.put("on_off", "0");
                                }
                                else{
                                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_on));
                                    listener.onAttrChanged(device, "on_off", "1");
                                    json.put("on_off", "1");
                                }
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The clear-alarm key depends on type, checked in order: audible-visual sets
                // on_off to 0, smoke sets reset to 1, gas or fire sets resume to 1, and all others
                // set alarm to 0. Offline devices send nothing.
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

        public void bind(DeviceAttrBean device){
            // The position is read before any view is touched. When the holder has no adapter
            // position, bind returns and leaves the row's views as they were. The position is also
            // needed for the divider check at the end.
            int position = getAdapterPosition();
            if(position < 0){
                return;
            }

            try{
                // The drawable name is built from the type id; for example, type 7 looks up
                // small_device_icon_7. Exceptions are printed so binding continues.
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
                        }catch(JSONException e){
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
            // Sensors read the alarm flag from on_off if audible-visual and from alarm otherwise.
            // The row shows the alarm icon and red alarming text only when the flag is present and
            // not "0" and the device state is not 2.
            if(DeviceHelper.isSensorType(device.getDevice().getTypeId())){
                JSONObject json = device.getAttr();
                if(json != null){
                    try{
                        if(DeviceHelper.isAudibleVisualType(device.getDevice().getTypeId())) alarm = json.getString("on_off");
                        else alarm = json.getString("alarm");
                    }catch(JSONException e){
                        e.printStackTrace();
                    }

                    if(StringUtils.isEmpty(alarm)||alarm.equals("0")||device.getDevice().getState() == 2){
                        // Non-alarming rows take both the text and the color from the device; the
                        // color is a resource id resolved through the context.
                        stateText.setText(device.getDevice().getStateStr());
                        stateText.setTextColor(context.getResources().getColor(device.getDevice().getStateColor()));
                    }
                    else{
                        alarmIcon.setVisibility(View.VISIBLE);
                        stateText.setText(context.getString(R.string.txt_alarming));
                        stateText.setTextColor(context.getResources().getColor(R.color.red));
                    }
                }
                else{
                    stateText.setText(device.getDevice().getStateStr());
                    stateText.setTextColor(context.getResources().getColor(device.getDevice().getStateColor()));
                }
            }
            else{
                stateText.setText(device.getDevice().getStateStr());
                stateText.setTextColor(context.getResources().getColor(device.getDevice().getStateColor()));
            }

            // The divider shows only when another device directly follows. Example: for [gateway,
            // A, B, gateway, C], A shows a divider, B hides it because a gateway follows, and C
            // hides it because it is the last row.
            if(position != devices.size()-1 && !isGateway(position+1)){
                divider.setVisibility(View.VISIBLE);
            }
            else{
                divider.setVisibility(View.GONE);
            }
        }
    }
}
