/*
 * Shows scenes in two titled sections, favourites first and the rest after, and lets the user move
 * a scene between them with its favourite icon. Positions are laid out with a header at 0,
 * favourites at 1 to F, a second title at F + 1 and the other scenes from F + 2, where F is the
 * favourites count. getScene and the helper predicates translate positions on that basis. View
 * types are the layout resource ids themselves, so onCreateViewHolder inflates the type it
 * receives.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Scene;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Scene> favourites;
    private List<Scene> others;

    public SceneAdapter(List<Scene> favourites, List<Scene> others, Context context) {
        this.favourites = favourites;
        this.others = others;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the two section titles.
        return this.others.size() + this.favourites.size() + 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        if (isHeaderOrFooter(position)) {
            HeaderHolder holder = (HeaderHolder) h;
            if (isHeader(position))
                holder.setTitle(this.context.getString(R.string.set_common_tips));
            else
                holder.setTitle(this.context.getString(R.string.set_common_more));
        } else {
            SceneHolder holder = (SceneHolder) h;
            Scene scene = getScene(position);
            holder.bind(scene);
        }
    }

    /**
     * Example with 2 favourites and 3 others: there are 7 rows. Position 2 is favourites index 1,
     * position 3 is the second title and position 4 is others index 0 (4 - 2 - 2). Title positions
     * return null.
     */
    public Scene getScene(int position) {
        if (isHeaderOrFooter(position))
            return null;
        else if (isFavouriteItem(position))
            return this.favourites.get(position - 1);
        else
            return this.others.get(position - this.favourites.size() - 2);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderOrFooter(position))
            return R.layout.item_scene_title;
        else
            return R.layout.item_scene_favourite;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.item_scene_title)
            holder = new HeaderHolder(view);
        else
            holder = new SceneHolder(view);
        return holder;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    // Second section title, placed after the favourite scenes
    private boolean isFooter(int position) {
        return position == this.favourites.size() + 1;
    }

    /**
     * Also true for position 0, so callers check isHeaderOrFooter first, as getScene does.
     */
    public boolean isFavouriteItem(int position) {
        return position <= this.favourites.size();
    }

    public boolean isHeaderOrFooter(int position) {
        return isHeader(position) || isFooter(position);
    }

    private class SceneHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private ImageView favouriteView;

        public SceneHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.ivSceneFavIcon);
            this.nameView = (TextView) itemView.findViewById(R.id.tvSceneFavName);
            this.favouriteView = (ImageView) itemView.findViewById(R.id.ivFavourite);
            this.favouriteView.setOnClickListener((it)-> {
                int position = getAdapterPosition();
                if (position < 0)
                    return;
                Scene scene = getScene(position);
                if (scene == null)
                    return;
                // Unfavouriting puts the scene at the top of the others, which after the removal
                // sits at the new favourites count plus 2. Favouriting appends it as the last
                // favourite, at the new favourites count. Example with 2 favourites: unfavouriting
                // row 1 moves it to row 3, and favouriting row 5 also moves it to row 3.
                if (scene.getFavourite() > 0) {
                    favourites.remove(scene);
                    scene.setFavourite(0);
                    others.add(0, scene);
                    notifyItemMoved(position, favourites.size() + 2);
                    // The move alone keeps the old row content, so the moved row is also redrawn
                    // to swap its favourite icon.
                    notifyItemChanged(favourites.size() + 2);
                } else {
                    others.remove(scene);
                    scene.setFavourite(1);
                    favourites.add(scene);
                    notifyItemMoved(position, favourites.size());
                    notifyItemChanged(favourites.size());
                }
            });
        }

        public void bind(Scene scene) {
            if (scene == null)
                return;
            try {
                // Scene icon names are resolved as drawables of the app package. Failures are
                // logged, and the name and favourite state are still shown.
                this.iconView.setImageResource(context.getResources().getIdentifier(scene.getIcon(), "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.nameView.setText(scene.getName());
            this.favouriteView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, scene.getFavourite() > 0 ? R.drawable.scene_favourite_on : R.drawable.scene_favourite_off));
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvSceneTitle);
        }

        public void setTitle(String title) {
            this.titleView.setText(title);
        }
    }
}
