/*
 * Renders a single-selection list of device types and highlights the row at selectedIndex with a
 * grey background and primary-coloured indicator and text. The adapter keeps the selection itself.
 * A tap stores the new index, asks RecyclerView to redraw the old and new rows, then tells the
 * DeviceTypeListener which position was picked. Index 0 is selected from the start.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DeviceTypeBean> types;
    /**
     * Row index currently highlighted; each row compares its own position against it in bind.
     */
    private int selectedIndex = 0;
    private DeviceTypeListener selectionListener;

    public DeviceTypeAdapter2(List<DeviceTypeBean> types, Context context) {
        this.types = types;
        this.context = context;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectionListener(DeviceTypeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return this.types.size();
    }

    /**
     * Stores the index only. Rows pick it up the next time they are bound, so a caller wanting an
     * immediate redraw also has to notify the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        DeviceTypeHolder holder = (DeviceTypeHolder) h;
        holder.bind(types.get(position));
        if (this.selectionListener != null) {
            // The click handler is attached on every bind and captures that bind's position.
            // Example: with row 2 selected, tapping row 4 sets selectedIndex to 4 and redraws rows
            // 2 and 4, which then rebind and swap their colours.
            holder.itemView.setOnClickListener((it)-> {
                int tmpIndex = this.selectedIndex;
                this.selectedIndex = position;
                notifyItemChanged(tmpIndex);
                notifyItemChanged(this.selectedIndex);
                this.selectionListener.onTypeSelected(position);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_type2, parent, false);
        return new DeviceTypeHolder(view);
    }

    public interface DeviceTypeListener {
        void onTypeSelected(int position);
    }

    private class DeviceTypeHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View indicatorView;

        public DeviceTypeHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tvTypeName);
            this.indicatorView = itemView.findViewById(R.id.vSelected);
        }

        public void bind(DeviceTypeBean type) {
            // A holder with no adapter position skips binding and keeps its previous text and
            // colours.
            int position = getAdapterPosition();
            if (position < 0)
                return;
            nameView.setText(type.getTypeName());
            if (selectedIndex == position) {
                itemView.setBackgroundColor(Color.rgb(241, 241, 241));
                indicatorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                indicatorView.setBackgroundColor(Color.TRANSPARENT);
                nameView.setTextColor(context.getResources().getColor(R.color.colorTextPrimary3));
            }
        }
    }
}
