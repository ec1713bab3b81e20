/*
 * Shows scene actions as item_scene_action rows with an icon and a name. Taps are reported by
 * position to an optional OnSceneActionClickListener that must be set before binding.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneActionBean;

import java.util.List;

public class SceneActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnSceneActionClickListener {
        void onSceneActionClick(int position);
    }

    private class SceneActionViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public SceneActionViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.sceneActionIcon);
            name = itemView.findViewById(R.id.sceneActionName);
        }

        public void bind(SceneActionBean deviceType) {
            try {
                // Here the bean supplies the full drawable name rather than a type id.
                // getIdentifier returns 0 if no drawable has that name, and the catch stops a
                // lookup failure from skipping the name text.
                int rid = context.getResources().getIdentifier(deviceType.getIcon(), "drawable", context.getPackageName());
                icon.setImageResource(rid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            name.setText(deviceType.getName());
        }
    }

    /**
     * The list is held by reference, so callers must notify the adapter after changing it.
     */
    private List<SceneActionBean> items;
    private Context context;
    private SceneActionAdapter.OnSceneActionClickListener listener;

    public SceneActionAdapter(List<SceneActionBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnSceneActionClickListener(SceneActionAdapter.OnSceneActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SceneActionAdapter.SceneActionViewHolder tvh = (SceneActionAdapter.SceneActionViewHolder) holder;
        tvh.bind(items.get(position));

        // Each bind replaces the row's handler with one that captures this bind's position, so a
        // recycled view reports its new position and not its old one.
        if (listener != null) {
            tvh.itemView.setOnClickListener(v -> listener.onSceneActionClick(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_action, parent, false);
        return new SceneActionAdapter.SceneActionViewHolder(view);
    }
}
