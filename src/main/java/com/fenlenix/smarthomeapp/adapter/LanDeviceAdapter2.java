/*
 * Lists devices found on the local network, each with an icon derived from the device type, the
 * name, the id and, for switch types, an action button. Row taps and button taps reach the same
 * LanDeviceListener by different routes. The row handler is set on each bind with that bind's
 * position. The button handler is set once per holder and resolves the position when tapped.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;

import java.util.List;

public class LanDeviceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LANDeviceBean> devices;
    private LanDeviceListener actionListener;

    public LanDeviceAdapter2(List<LANDeviceBean> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setActionListener(LanDeviceListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        LanDeviceHolder holder = (LanDeviceHolder) h;
        holder.bind(this.devices.get(position));
        if (this.actionListener != null) {
            // Captures the bind-time position, so the reported index is the one the row had when
            // it was last bound.
            holder.itemView.setOnClickListener((it)-> {
                this.actionListener.onItemClick(position);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_lan_device2, parent, false);
        return new LanDeviceHolder(view);
    }

    public interface LanDeviceListener {
        void onItemClick(int position);
        void onButtonClick(int position);
    }

    private class LanDeviceHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView idView;
        private Button actionButton;
        public LanDeviceHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.ivHeadIcon);
            this.nameView = (TextView) itemView.findViewById(R.id.tvLanDeviceName);
            this.idView = (TextView) itemView.findViewById(R.id.tvId);
            this.actionButton = (Button) itemView.findViewById(R.id.buSwitch);
            // Only wired if the listener was set before this holder was created.
            if (actionListener != null) {
                this.actionButton.setOnClickListener((it)-> {
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    actionListener.onButtonClick(position);
                });
            }
        }

        public void bind(LANDeviceBean device) {
            try {
                // The icon resource name is small_device_icon_ followed by the type, so type 5
                // looks for a drawable named small_device_icon_5. Lookup or image failures are
                // logged, and the rest of the row still binds.
                this.iconView.setImageResource(context.getResources().getIdentifier("small_device_icon_"+device.getType(), "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.nameView.setText(device.getName());
            this.idView.setText(device.getId());
            // The button is visible only when DeviceHelper.isSwitchType accepts the type; GONE
            // also removes its space from the layout.
            if (DeviceHelper.isSwitchType(device.getType())) {
                this.actionButton.setVisibility(View.VISIBLE);
            } else {
                this.actionButton.setVisibility(View.GONE);
            }
        }
    }
}
