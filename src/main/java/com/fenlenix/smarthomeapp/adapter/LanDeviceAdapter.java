/*
 * Lists LANDeviceBean entries as rows with a type-based icon and name, and reports taps by
 * position. The icon is resolved at run time from "small_device_icon_" followed by the bean's type
 * through Resources.getIdentifier. Failures are logged and do not stop the name from being set.
 * The click listener is attached during bind, so a listener set later reaches each row at its next
 * bind.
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
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;

import java.util.List;

public class LanDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LANDeviceBean> devices;
    private Context context;
    private OnItemClickListener listener;

    public LanDeviceAdapter(List<LANDeviceBean> devices, Context context) {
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
        final LanDeviceViewHolder hd = (LanDeviceViewHolder) holder;
        LANDeviceBean bd = this.devices.get(position);
        hd.bind(bd);
        if (listener != null) {
            // The lambda captures this bind's position, so the listener gets the index the row had
            // when it was last bound.
            hd.itemView.setOnClickListener((view) -> {
                listener.onItemClick(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.recycleritem_lan_device,
                parent,
                false);
        return new LanDeviceViewHolder(view);
    }

    private class LanDeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;

        public LanDeviceViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.textv);
        }

        public void bind(LANDeviceBean device) {
            // A null entry returns before any view is touched, so a recycled row keeps its
            // previous icon and name while still getting the click listener above.
            if (device == null)
                return;
            try {
                // getIdentifier returns 0 when no drawable carries the built name.
                imageView.setImageResource(context.getResources().
                        getIdentifier("small_device_icon_" + device.getType(),
                                "drawable", context.getPackageName()));
            } catch (Exception e) {
                // Any exception from the lookup is only printed, and the name below is still
                // shown.
                e.printStackTrace();
            }
            textView.setText(device.getName());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
