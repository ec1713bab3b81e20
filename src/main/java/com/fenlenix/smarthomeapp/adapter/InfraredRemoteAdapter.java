/*
 * Lists InfraredBean entries as remote rows, each showing getInfraredName in the remote-name text
 * view of its own row layout. onBindViewHolder binds the bean at the position and, only when a
 * listener is present, attaches a click handler that reports that position. The adapter holds the
 * caller's list by reference; edits to it take effect only after the caller notifies the adapter.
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

public class InfraredRemoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InfraredBean> infraredBeans;
    private OnItemClickListener itemClickListener;
    private Context context;

    public InfraredRemoteAdapter(List<InfraredBean> infraredBeans, Context context) {
        this.infraredBeans = infraredBeans;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    @Override public int getItemCount() { return infraredBeans.size(); }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InfraredRemoteViewHolder vh = (InfraredRemoteViewHolder) holder;
        // Every entry must be non-null, because the holder reads its name directly. The position
        // captured by the click lambda is the one given at bind time.
        vh.bind(infraredBeans.get(position));
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_infrared_remote, parent, false);
        InfraredRemoteViewHolder vh = new InfraredRemoteViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    private class InfraredRemoteViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public InfraredRemoteViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvInfraredRemoteName);
        }

        public void bind(InfraredBean infraredRemote) {
            nameView.setText(infraredRemote.getInfraredName());
        }
    }
}
