/*
 * Lists favourite devices and other devices in two titled sections, and lets the user move a
 * device between them by tapping its star icon. Position 0 is the favourites title, and favourites
 * follow at 1 to favourites.size(). The others title comes next, with the other devices after it;
 * getDeviceAt maps positions into the two lists. A star tap edits both lists and the device's
 * favourite value in place, so callers holding those lists see the change.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Device;

import java.util.List;

/**
 * 描述：收藏设备与其他设备列表，点击图标切换收藏状态
 */
public class FavouriteDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Device> favourites;
    private List<Device> others;
    private Context context;

    public FavouriteDeviceAdapter(List<Device> favourites, List<Device> others, Context context) {
        super();
        this.favourites = favourites;
        this.others = others;
        this.context = context;
    }

    public boolean isFavouritesHeader(int position) {
        return position == 0;
    }

    private boolean isOthersHeader(int position) {
        return position == favourites.size() + 1;
    }

    public boolean isHeader(int position) {
        return isFavouritesHeader(position) || isOthersHeader(position);
    }

    public Device getDeviceAt(int position) {
        if (isHeader(position)) {
            return null;
        } else if (isFavouriteItem(position)) {
            return favourites.get(position - 1);
        } else {
            // Others start two rows after the favourites, skipping both titles. With 3 favourites,
            // position 5 maps to others index 0.
            return others.get(position - favourites.size() - 2);
        }
    }

    /**
     * Also true for position 0, so callers must rule out headers first, as getDeviceAt does.
     */
    public boolean isFavouriteItem(int position) {
        return position <= favourites.size();
    }

    @Override
    public int getItemCount() {
        // Both titles always appear, even when a list is empty, so two empty lists still give 2
        // rows.
        return favourites.size() + others.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? R.layout.item_common_title : R.layout.item_small_device_edit_1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (isFavouritesHeader(position)) {
                headerViewHolder.setTitle(context.getString(R.string.favourites));
            } else {
                headerViewHolder.setTitle(context.getString(R.string.others));
            }
        } else {
            FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;
            Device device = getDeviceAt(position);
            favouriteViewHolder.bind(device);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.item_common_title) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            return headerViewHolder;
        } else {
            FavouriteViewHolder favouriteViewHolder = new FavouriteViewHolder(view);
            return favouriteViewHolder;
        }
    }

    private class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private ImageView favButton;

        public FavouriteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_device_icon);
            nameView = itemView.findViewById(R.id.tv_device_name);
            favButton = itemView.findViewById(R.id.iv_fav);
            favButton.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos < 0) return;

                Device device = getDeviceAt(pos);
                if (device == null) return;
                // A favourite value above 0 marks a favourite. Unstarring moves the device to the
                // front of others, whose first row is favourites.size() + 2 after removal: with 3
                // favourites, unstarring position 2 leaves 2 favourites and moves the row to 4.
                // Starring appends to favourites, whose last row is favourites.size() after the
                // add: going from 2 to 3 favourites moves the row to 3.
                if (device.getFavourite() > 0) {//取消收藏
                    favourites.remove(device);
                    device.setFavourite(0);
                    others.add(0, device);
                    notifyItemMoved(pos, favourites.size() + 2);
                    // The moved row is rebound at its new position so that bind redraws its star
                    // for the new favourite value.
                    notifyItemChanged(favourites.size() + 2);
                } else {//收藏
                    others.remove(device);
                    device.setFavourite(1);
                    favourites.add(device);
                    notifyItemMoved(pos, favourites.size());
                    notifyItemChanged(favourites.size());
                }
            });
        }

        public void bind(Device device) {
            if (device == null) return;
            try {
                icon.setImageResource(context.getResources().getIdentifier(
                        "small_device_icon_" + device.getTypeId(), "drawable",
                        context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            nameView.setText(device.getName());
            // The star image follows the favourite value on every bind, so recycled rows never
            // keep a stale star.
            favButton.setImageDrawable(ContextCompat.getDrawable(context, device.getFavourite() > 0 ?
                    R.drawable.icon_fav_check : R.drawable.icon_fav_uncheck));
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public void setTitle(String text) {
            titleView.setText(text);
        }
    }
}
