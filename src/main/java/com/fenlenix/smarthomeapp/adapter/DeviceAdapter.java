/*
 * Shows a flat list of Device objects, each as an item_device row with the device name and an icon
 * chosen from the device's type id. Clicks report the row's position to an optional
 * OnItemClickListener that is attached during binding.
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

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.deviceItemIcon);
            name = itemView.findViewById(R.id.deviceItemName);
        }

        public void bind(Device device) {
            try {
                // Looks up the drawable named small_device_icon_ plus the type id, so type 7 gives
                // small_device_icon_7. getIdentifier returns 0 when no such drawable exists, and
                // the catch keeps a resource failure from skipping the name below.
                int rid = context.getResources().getIdentifier("small_device_icon_" + device.getTypeId(), "drawable", context.getPackageName());
                icon.setImageResource(rid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            name.setText(device.getName());
        }
    }

    /**
     * The list is kept by reference, so callers that change it must notify the adapter.
     */
    private List<Device> items;
    private Context context;
    private DeviceAdapter.OnItemClickListener listener;

    public DeviceAdapter(List<Device> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(DeviceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceAdapter.DeviceViewHolder tvh = (DeviceAdapter.DeviceViewHolder) holder;
        tvh.bind(items.get(position));

        // The position is captured at bind time. Rows bound before setOnItemClickListener get no
        // click handler until they are rebound.
        if (listener != null) {
            tvh.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new DeviceAdapter.DeviceViewHolder(view);
    }
}
