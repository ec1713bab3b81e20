/*
 * Shows devices as rows with a type-based icon and the device name, and reports row taps by
 * position. The icon is resolved at run time through Resources.getIdentifier from the drawable
 * name "small_device_icon_" followed by the device's type id. A new type therefore needs only a
 * drawable with that name. The click listener is attached during bind rather than when the holder
 * is built, so a listener set after rows exist takes effect on each row's next bind.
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

public class DeviceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Device> devices;

    private Context context;

    private OnItemClickListener listener;

    public DeviceAdapter2(List<Device> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceViewHolder hd = (DeviceViewHolder) holder;
        // The list is read directly on every bind, so its size must agree with what the adapter
        // was last notified of.
        Device device = this.devices.get(position);

        hd.bind(device);

        if (listener != null) {
            // The lambda captures the position from this bind call, so the listener receives the
            // index the row had when it was last bound.
            hd.itemView.setOnClickListener((view) -> {
                listener.onItemClick(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleritem_device2,
                parent,
                false);
        return new DeviceViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameText;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.icon);
            this.nameText = itemView.findViewById(R.id.name);
        }

        public void bind(Device device) {
            try {
                // getIdentifier returns 0 when no drawable has that name. For example, type id 12
                // looks up small_device_icon_12.
                icon.setImageResource(context.getResources().
                        getIdentifier("small_device_icon_" + device.getTypeId(),
                                "drawable", context.getPackageName()));
            } catch (Exception e) {
                // A failure while setting the icon is only logged, so the name below is still set.
                e.printStackTrace();
            }

            nameText.setText(device.getName());
        }
    }
}
