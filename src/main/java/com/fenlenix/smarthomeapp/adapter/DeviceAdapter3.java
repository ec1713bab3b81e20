/*
 * Shows a list of Device rows, each with a name, an edit button and a second button whose label
 * depends on whether the device's cc matches the cc given at construction. The owner of the list
 * supplies the list and a DeviceListener. Clicks are reported back as adapter positions, so the
 * listener indexes the same list it passed in. The listener has to be set before the RecyclerView
 * creates its holders, because each holder wires its buttons once, in its constructor, and only
 * when a listener is already present.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.List;

public class DeviceAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Device> devices;
    private DeviceListener actionListener;
    /**
     * The cc that marks a device as already related; it is compared in DeviceHolder.bind and stays
     * fixed for the adapter's life.
     */
    private String currentCc;

    public DeviceAdapter3(String cc, List<Device> devices, Context context) {
        this.currentCc = cc;
        this.devices = devices;
        this.context = context;
    }

    public void setActionListener(DeviceListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        DeviceHolder holder = (DeviceHolder) h;
        holder.bind(this.devices.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_light_relation_device, parent, false);
        return new DeviceHolder(view);
    }

    public interface DeviceListener {
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    private class DeviceHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private Button editButton;
        private Button deleteButton;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tvRelationDeviceName);
            this.editButton = (Button) itemView.findViewById(R.id.buEdit);
            this.deleteButton = (Button) itemView.findViewById(R.id.buDelete);
            if (actionListener != null) {
                this.editButton.setOnClickListener((it)-> {
                    // getAdapterPosition is read at click time, so the reported index follows
                    // later inserts or removals. A negative value means the row is no longer bound
                    // to an item, and the click is dropped.
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    actionListener.onEditClick(position);
                });
                this.deleteButton.setOnClickListener((it)-> {
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    actionListener.onDeleteClick(position);
                });
            }
        }

        public void bind(Device device) {
            this.nameView.setText(device.getName());
            // A device whose cc is non-empty and equal to currentCc gets the cancel label. An
            // empty cc, or a null currentCc, falls through to the commit label.
            if (!StringUtils.isEmpty(device.getCc()) && device.getCc().equals(currentCc))
                this.deleteButton.setText(context.getString(R.string.set_light_switch_relation_cancel));
            else
                this.deleteButton.setText(context.getString(R.string.set_light_switch_relation_commit));
        }
    }
}
