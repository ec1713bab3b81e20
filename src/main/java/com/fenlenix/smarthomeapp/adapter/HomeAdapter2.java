/*
 * Lists homes and marks the one whose family id matches the family id in the current login info
 * held by AppState. Each row is a single SuperTextView that reports taps by adapter position. Its
 * click handler is attached in the holder constructor, so setListener must be called before
 * RecyclerView creates holders, or those rows ignore taps.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Home;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnHomeClickListener {
        void onItemClick(int position);
    }

    private List<Home> homes;
    private Context context;
    private OnHomeClickListener listener;

    public HomeAdapter2(List<Home> homes, Context context) {
        this.homes = homes;
        this.context = context;
    }

    public void setListener(OnHomeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return homes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        viewHolder.bind(homes.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2, parent, false);
        return new HomeViewHolder(view);
    }

    private class HomeViewHolder extends RecyclerView.ViewHolder {

        private SuperTextView homeItem;

        public HomeViewHolder(View itemView) {
            super(itemView);

            homeItem = (SuperTextView) itemView.findViewById(R.id.home_item);

            // The position is resolved at tap time so recycled holders report their current item.
            // A negative position means the holder has no current item, and the tap is dropped.
            if(listener != null){
                homeItem.setOnClickListener(view -> {
                    int position = getAdapterPosition();
                    if(position < 0){
                        return;
                    }

                    listener.onItemClick(position);
                });
            }
        }

        /**
         * The comparison is redone on every bind, so rows follow the current login's family after
         * a rebind. It needs a non-null family id on the home and login info present in AppState.
         */
        public void bind(Home home){
            homeItem.R(home.getName());
            // The matching home gets the lightBlue color and the selected icon drawable. Every
            // other home gets textNormal and null in place of the drawable.
            if(home.getFamilyId().equals(AppState.getInstance().getLoginInfo().getFamilyId())){
                homeItem.S(context.getResources().getColor(R.color.lightBlue));
                homeItem.W(ContextCompat.getDrawable(context, R.drawable.icon_selected));
            }
            else{
                homeItem.S(context.getResources().getColor(R.color.textNormal));
                homeItem.W(null);
            }
        }
    }
}
