/*
 * Lists device types as item_device_type rows, each with the type name and an icon found by
 * building a drawable name from the type id. Taps pass the bound position to an optional
 * OnItemClickListener.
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
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class DeviceTypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.deviceTypeIcon);
            name = itemView.findViewById(R.id.deviceTypeName);
        }

        public void bind(DeviceTypeBean deviceType) {
            try {
                // getIdentifier yields 0 when small_device_icon_<typeId> names no drawable. The
                // catch keeps a lookup failure from preventing the type name being set.
                int rid = context.getResources().getIdentifier("small_device_icon_" + deviceType.getTypeId(), "drawable", context.getPackageName());
                icon.setImageResource(rid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            name.setText(deviceType.getTypeName());
        }
    }

    /**
     * The list is held by reference, so after changing it the caller must call a notify method for
     * the rows to update.
     */
    private List<DeviceTypeBean> items;
    private Context context;
    private DeviceTypeAdapter.OnItemClickListener listener;

    public DeviceTypeAdapter(List<DeviceTypeBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(DeviceTypeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceTypeAdapter.DeviceTypeViewHolder tvh = (DeviceTypeAdapter.DeviceTypeViewHolder) holder;
        tvh.bind(items.get(position));

        // The listener is read at bind time, so it must be set before rows bind. The captured
        // position no longer matches the row if items are inserted or removed without a rebind.
        if (listener != null) {
            tvh.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_type, parent, false);
        return new DeviceTypeAdapter.DeviceTypeViewHolder(view);
    }
}
