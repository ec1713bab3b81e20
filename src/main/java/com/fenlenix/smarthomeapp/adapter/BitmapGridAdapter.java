/*
 * Shows a list of bitmaps as grid cells, usually followed by one "add" cell, and reports taps
 * through GridActionListener. getItemCount decides whether the extra cell exists. onBindViewHolder
 * fills any position past the list end with the add icon. Each holder's click handler compares its
 * position with the list size to choose between onItemClick and onAddClick. Set the listener
 * before holders are created, because a holder wires its click handler only if a listener exists
 * when it is built.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;

import java.util.List;

public class BitmapGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Bitmap> bitmaps;
    private Context context;

    private GridActionListener listener;

    public BitmapGridAdapter(List<Bitmap> bitmaps, Context context) {
        this.bitmaps = bitmaps;
        this.context = context;
    }

    public void setOnItemClickListener(GridActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // one extra "add" cell unless exactly three bitmaps are shown
        return this.bitmaps.size() == 3 ? this.bitmaps.size() : this.bitmaps.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BitmapViewHolder hd = (BitmapViewHolder) holder;

        // Positions at or beyond the list size are the add cell, and setBitmap(null) shows the add
        // icon there.
        if (this.bitmaps.size() > position) {
            hd.setBitmap(this.bitmaps.get(position));
        } else {
            hd.setBitmap(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleritem_grid_bitmap,
                parent,
                false);

        return new BitmapViewHolder(view);
    }

    private class BitmapViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public BitmapViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);

            if (listener != null) {
                image.setOnClickListener((view) -> {
                    int pos = getAdapterPosition();

                    // getAdapterPosition returns -1 when the holder is not tied to current data,
                    // such as during a pending layout, so the tap is dropped instead of indexing
                    // the list with -1.
                    if (pos < 0) {
                        return;
                    }

                    // The same size comparison as in onBindViewHolder separates real bitmaps from
                    // the add cell.
                    if (bitmaps.size() > pos) {
                        listener.onItemClick(pos);
                    } else {
                        listener.onAddClick();
                    }
                });
            }
        }

        public void setBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(R.mipmap.scene_edit_add);
            }
        }
    }

    public interface GridActionListener {
        void onItemClick(int position);

        void onAddClick();
    }
}
