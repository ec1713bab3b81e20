/*
 * Shows each PurchaseBean as one row holding its name, and forwards taps by position to an
 * optional listener. onCreateViewHolder inflates the purchase row layout. onBindViewHolder binds
 * the bean at the position and attaches the click handler only when a listener has been set. The
 * list is kept by reference and read live through size and get.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.PurchaseBean;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PurchaseBean> purchases;
    private OnItemClickListener itemClickListener;
    private Context context;

    public PurchaseAdapter(List<PurchaseBean> messages, Context context) {
        this.purchases = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    @Override public int getItemCount() { return purchases.size(); }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PurchaseViewHolder vh = (PurchaseViewHolder) holder;
        // The position indexes purchases directly, because the adapter adds no header or footer
        // rows of its own.
        vh.bind(purchases.get(position));
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_purchase, parent, false);
        PurchaseViewHolder vh = new PurchaseViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    private class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvPurchaseName);
        }

        public void bind(PurchaseBean purchaseBean) {
            nameView.setText(purchaseBean.getName());
        }
    }
}
