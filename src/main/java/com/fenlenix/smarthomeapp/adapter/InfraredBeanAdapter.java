/*
 * Shows each InfraredBean as a single row holding its name, and reports taps by position to an
 * optional listener. onCreateViewHolder inflates the infrared row layout. onBindViewHolder passes
 * the bean at that position to the holder's bind and, only when a listener has been set, attaches
 * a click handler that captures the position. The list is read through getItemCount and get, so
 * changes to it appear only after the caller notifies the adapter.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.InfraredBean;

import java.util.List;

public class InfraredBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InfraredBean> infraredBeans;
    private OnItemClickListener itemClickListener;
    private Context context;

    public InfraredBeanAdapter(List<InfraredBean> infraredBeans, Context context) {
        this.infraredBeans = infraredBeans;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    @Override public int getItemCount() { return infraredBeans.size(); }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InfraredBeanViewHolder vh = (InfraredBeanViewHolder) holder;
        // bind reads the name without a null check, so every entry in the list must be non-null.
        vh.bind(infraredBeans.get(position));
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_infrared, parent, false);
        InfraredBeanViewHolder vh = new InfraredBeanViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    private class InfraredBeanViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public InfraredBeanViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvInfraredName);
        }

        public void bind(InfraredBean infraredBean) {
            nameView.setText(infraredBean.getInfraredName());
        }
    }
}
