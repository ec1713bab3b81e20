/*
 * Shows a list of devices to pick from, each as a type icon plus a name, and reports taps by
 * position through the listener. The click handler is set on every bind rather than once per
 * holder, so setListener takes effect on rows bound after the call. Without a listener, rows still
 * display but ignore taps.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDeviceSelectListener {
        void onItemClick(int position);
    }

    private List<Device> devices;
    private Context context;
    private OnDeviceSelectListener listener;

    public DeviceSelectAdapter(List<Device> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceSelectViewHolder viewHolder = (DeviceSelectViewHolder) holder;
        viewHolder.bind(devices.get(position));

        if(listener != null){
            // The lambda keeps the position passed to this bind, so a tap reports the index the
            // row had when it was last bound.
            viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_select, parent, false);
        return new DeviceSelectViewHolder(view);
    }

    private class DeviceSelectViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameText;

        public DeviceSelectViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_select_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_select_name);
        }

        public void bind(Device device){
            try{
                // The drawable name is built from the type id; for example, type 5 looks up
                // small_device_icon_5. Exceptions are printed and the name is still set.
                icon.setImageResource(context.getResources().getIdentifier("small_device_icon_"+device.getTypeId(), "drawable", context.getPackageName()));
            }
            catch(Exception e){
                e.printStackTrace();
            }

            nameText.setText(device.getName());
        }
    }
}
