/*
 * Single-choice list of device types. The row at selectedPosition gets a light grey background, a
 * primary-coloured marker strip and primary text, while every other row is transparent with
 * secondary text. A tap moves the selection, rebinds the previous and new rows, then tells
 * OnDeviceTypeSelectListener which position was chosen.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnDeviceTypeSelectListener {
        void onDeviceTypeSelected(int position);
    }

    private class DeviceTypeSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private View colorView;

        public DeviceTypeSelectViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.typeNameText);
            colorView = itemView.findViewById(R.id.typeColorView);
        }

        public void bind(DeviceTypeBean deviceType) {
            // The highlight compares against the holder's adapter position. When that position is
            // -1, the row is left as it was.
            int index = getAdapterPosition();
            if (index < 0) return;

            name.setText(deviceType.getTypeName());

            if (selectedPosition == index) {
                itemView.setBackgroundColor(Color.rgb(241, 241, 241));
                colorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                colorView.setBackgroundColor(Color.TRANSPARENT);
                name.setTextColor(context.getResources().getColor(R.color.colorTextPrimary3));
            }
        }
    }

    private List<DeviceTypeBean> items;
    private Context context;
    private OnDeviceTypeSelectListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public DeviceTypeSelectAdapter(List<DeviceTypeBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnDeviceTypeSelectListener(OnDeviceTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceTypeSelectAdapter.DeviceTypeSelectViewHolder tvh = (DeviceTypeSelectAdapter.DeviceTypeSelectViewHolder) holder;
        tvh.bind(items.get(position));

        // Without a listener no click handler is set, so tapping cannot change the selection.
        if (listener != null) {
            tvh.itemView.setOnClickListener(v -> {
                // Both rows must be notified so the old one loses the highlight and the new one
                // gains it. Example: with selection 2, tapping row 5 gives oldPosition 2 and
                // selectedPosition 5, then rows 2 and 5 rebind. Tapping the selected row notifies
                // it twice and reports it again.
                int oldPosition = selectedPosition;

                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);

                listener.onDeviceTypeSelected(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_type_select, parent, false);
        return new DeviceTypeSelectAdapter.DeviceTypeSelectViewHolder(view);
    }
}
