/*
 * Shows a fixed grid of six channel slots, where each slot number is the adapter position plus
 * one. The shared selected list holds slot numbers, not positions. bind uses it to color each
 * slot, and the click handlers use it to choose which listener callback fires. Click handlers are
 * attached at bind time, so setListener takes effect only on rows bound after it is called.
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

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every callback receives the 1-based slot number; for example, a tap on position 0 reports
     * slot 1.
     */
    public interface OnChannelListener {
        void onSlotClick(int slot);
        void onSlotSelected(int slot);
        void onSlotLongClick(int slot);
    }

    private List<Integer> selected;
    private Context context;
    private OnChannelListener listener;

    public ChannelAdapter(List<Integer> selected, Context context) {
        this.selected = selected;
        this.context = context;
    }

    public void setListener(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        viewHolder.bind(position);
        if(listener != null){
            // A tap on a slot already in selected goes to onSlotSelected, and a tap on any other
            // slot goes to onSlotClick.
            viewHolder.itemView.setOnClickListener(view -> {
                int num = position+1;
                if(selected.contains(num)){
                    listener.onSlotSelected(num);
                }
                else{
                    listener.onSlotClick(num);
                }
            });
            // A long-press is reported only for selected slots, but it returns true in every case,
            // so the press is consumed either way.
            viewHolder.itemView.setOnLongClickListener(view -> {
                int num = position+1;
                if(selected.contains(num)){
                    listener.onSlotLongClick(num);
                }
                return true;
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_slot, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so extra numbers in selected never create more slots.
        return 6;
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tv_label);
        }

        public void bind(int num){
            // The label is the slot text resource followed by the number, so position 2 shows slot
            // 3. Selected slots get the lightBlue resource color, and all others get gray
            // 0xbbbbbb.
            label.setText(context.getString(R.string.txt_slot)+(num+1));
            if(selected.contains(num+1)){
                label.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            }
            else{
                label.setBackgroundColor(Color.rgb(0xbb, 0xbb, 0xbb));
            }
        }
    }
}
