/*
 * Shows a flat list of devices, one row each. A row has an icon resolved from the device type id,
 * the device name, and a marker whose visibility depends on the favourite value. Row clicks are
 * reported by position through OnItemClickListener.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.List;

/**
 * 描述：设备列表
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Device> devices;
    private OnItemClickListener listener;
    private Context context;

    public DeviceListAdapter(List<Device> devices, Context context) {
        super();
        this.devices = devices;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        deviceViewHolder.bind(devices.get(position));
        // The listener is read at bind time, and the click reports the position this row had when
        // it was bound.
        if (listener != null) {
            deviceViewHolder.itemView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_small_device, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView favView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            favView = itemView.findViewById(R.id.tv_fav);
        }

        /**
         * The icon drawable is looked up by the name small_device_icon_ followed by the type id,
         * and getIdentifier yields 0 when no such drawable exists. Any exception is printed, and
         * the name is still set.
         */
        public void bind(Device device) {
            try {
                icon.setImageResource(context.getResources().getIdentifier(
                        "small_device_icon_" + device.getTypeId(), "drawable",
                        context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            nameView.setText(device.getName());
            // The marker shows only for a favourite value of exactly -1. Every other value hides
            // it, which also resets recycled rows.
            if (device.getFavourite() == -1) {
                favView.setVisibility(View.VISIBLE);
            } else {
                favView.setVisibility(View.GONE);
            }
        }
    }
}
