/*
 * Shows each Scene as a row with an icon and a name, and forwards taps by position to an optional
 * listener. onBindViewHolder passes the scene at the position to SceneViewHolder.bind. bind looks
 * up the icon by treating the scene's icon string as a drawable resource name in the app package,
 * then sets the scene's name.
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
import com.fenlenix.smarthomeapp.model.Scene;

import java.util.List;

public class SceneAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Scene> scenes;
    private OnItemClickListener itemClickListener;
    private Context context;

    public SceneAdapter3(List<Scene> scenes, Context context) {
        this.scenes = scenes;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    @Override public int getItemCount() { return scenes.size(); }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SceneViewHolder vh = (SceneViewHolder) holder;
        vh.bind(scenes.get(position));
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_scene_3, parent, false);
        SceneViewHolder vh = new SceneViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    private class SceneViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public SceneViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivRecommendSceneIcon);
            nameView = itemView.findViewById(R.id.tvRecommendSceneName);
        }

        public void bind(Scene scene) {
            try {
                // The icon string is resolved at runtime with getIdentifier, so it must match a
                // drawable name exactly. Any exception from the lookup or the image set is printed
                // and swallowed, and the name below is still set.
                iconView.setImageResource(context.getResources().getIdentifier(scene.getIcon(), "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            nameView.setText(scene.getName());
        }
    }
}
