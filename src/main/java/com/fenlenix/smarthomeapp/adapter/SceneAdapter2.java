/*
 * Shows scene cards with one highlighted as selected, or a single clickable placeholder when there
 * are no scenes. The selection is tracked by scene id in selectedId, which both bind and the click
 * handler read. A tap reports the position, moves selectedId to the tapped scene, rebinds every
 * row so the old highlight clears, and saves the id under "selectedSceneId" with PrefsUtil. Layout
 * resource ids serve as view types, and the holder class follows the list size.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Scene;

import java.util.List;

public class SceneAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSceneListener {
        void onEmptyClick();
        void onSceneClick(int position);
    }

    private List<Scene> scenes;
    private Context context;
    private OnSceneListener listener;
    /**
     * A null or empty value means no card is highlighted.
     */
    private String selectedId;

    public SceneAdapter2(List<Scene> scenes, Context context) {
        this.scenes = scenes;
        this.context = context;
    }

    public void setListener(OnSceneListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, the placeholder; for example, 0 scenes gives 1 and 4
        // scenes give 4.
        return scenes.size() == 0 ? 1 : scenes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(scenes.size() > 0) return R.layout.item_scene2;
        else return R.layout.item_card_empty2;
    }

    /**
     * This only stores the id. Rows already on screen keep their old highlight until the caller
     * triggers a rebind.
     */
    public void setSelectedId(String id){
        selectedId = id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(scenes.size() > 0){
            SceneViewHolder viewHolder = (SceneViewHolder) holder;
            viewHolder.bind(scenes.get(position));
            if(listener != null){
                // The listener runs before selectedId changes, so inside onSceneClick the adapter
                // still holds the previous selection. notifyDataSetChanged is needed because the
                // previously highlighted row must be rebound too, not only the tapped one.
                viewHolder.itemView.setOnClickListener(view -> {
                    listener.onSceneClick(position);
                    selectedId = scenes.get(position).getId();
                    notifyDataSetChanged();
                    // The stored value is the scene id, not the position, so it stays valid if the
                    // list order changes.
                    PrefsUtil.put(context, "selectedSceneId", selectedId);
                });
            }
        }
        else{
            // Without a listener, the placeholder is shown but does nothing when tapped.
            if(listener != null){
                SceneEmptyViewHolder viewHolder = (SceneEmptyViewHolder) holder;
                viewHolder.itemView.setOnClickListener(view -> listener.onEmptyClick());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return scenes.size() > 0 ? new SceneViewHolder(view) : new SceneEmptyViewHolder(view);
    }

    private class SceneEmptyViewHolder extends RecyclerView.ViewHolder {

        public SceneEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class SceneViewHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private ImageView icon;
        private TextView nameText;

        public SceneViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.card);
            icon = (ImageView) itemView.findViewById(R.id.iv_scene_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_scene_name);
        }

        public void bind(Scene scene){
            // The selected card gets a lightBlue background, white text and an icon name with
            // "_white" appended; for example, icon "x" looks up "x_white". Other cards get a white
            // background, darkBlue text and the icon name as is. Icon lookup exceptions are
            // printed and the name is still set.
            if(!StringUtils.isEmpty(selectedId) && selectedId.equals(scene.getId())){
                card.setCardBackgroundColor(context.getResources().getColor(R.color.lightBlue));
                nameText.setTextColor(Color.WHITE);
                try{
                    icon.setImageResource(context.getResources().getIdentifier(scene.getIcon()+"_white", "drawable", context.getPackageName()));
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
            else{
                card.setCardBackgroundColor(Color.WHITE);
                nameText.setTextColor(context.getResources().getColor(R.color.darkBlue));
                try{
                    icon.setImageResource(context.getResources().getIdentifier(scene.getIcon(), "drawable", context.getPackageName()));
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }

            nameText.setText(scene.getName());
        }
    }
}
