/*
 * Shows scenes in up to three sections, each preceded by a title row. A section with an empty list
 * is left out entirely, title included. The position tests, getItemCount and getSceneAt all
 * compute the same layout from the three list sizes, so they must change together. Scene rows act
 * as swipe items for SwipeHelper and forward row, detail, label and switch events to a
 * SceneClickListener. Those handlers are attached when each holder is created, so setListener must
 * come before rows are first laid out.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.swipe.SwipeHelper;

import java.util.List;

/**
 * 描述：场景列表，分三组显示，每组前有一个标题行
 */
public class SceneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Scene> firstScenes;
    private List<Scene> secondScenes;
    private List<Scene> thirdScenes;

    public SceneListAdapter(List<Scene> firstScenes, List<Scene> secondScenes,
                            List<Scene> thirdScenes, Context context) {
        super();
        this.firstScenes = firstScenes;
        this.secondScenes = secondScenes;
        this.thirdScenes = thirdScenes;
        this.context = context;
    }

    public boolean isFirstSectionItem(int position) {
        // First-section scenes occupy positions 1 to firstScenes.size() when that section exists.
        if (firstScenes.size() > 0 && position < firstScenes.size() + 1 && position > 0) {
            return true;
        }
        return false;
    }

    public boolean isFirstHeaderPosition(int position) {
        if (firstScenes.size() > 0 && position == 0) {
            return true;
        }
        return false;
    }

    public boolean isSecondSectionItem(int position) {
        if (secondScenes.size() > 0
                && ((firstScenes.size() == 0 && position < secondScenes.size() + 1 && position > 0)
                || (firstScenes.size() > 0 && position < firstScenes.size() + secondScenes.size() + 2
                && position > firstScenes.size() + 1))) {
            return true;
        }
        return false;
    }

    private boolean isSecondHeaderPosition(int position) {
        if (secondScenes.size() > 0 &&
                ((firstScenes.size() == 0 && position == 0)
                        || (firstScenes.size() > 0 && position == firstScenes.size() + 1))) {
            return true;
        }
        return false;
    }

    private boolean isThirdHeaderPosition(int position) {
        // The third title follows whichever earlier sections exist. For example, 2 first and 0
        // second scenes put it at 3, 0 first and 1 second put it at 2, and 2 first and 1 second
        // put it at 5.
        if (thirdScenes.size() > 0 &&
                ((firstScenes.size() == 0 && secondScenes.size() == 0 && position == 0)
                        || (firstScenes.size() > 0 && secondScenes.size() == 0 && position == firstScenes.size() + 1)
                        || (firstScenes.size() == 0 && secondScenes.size() > 0 && position == secondScenes.size() + 1)
                        || (firstScenes.size() > 0 && secondScenes.size() > 0 && position == firstScenes.size() + secondScenes.size() + 2))) {
            return true;
        }
        return false;
    }

    public boolean isHeaderPosition(int position) {
        boolean flag = isFirstHeaderPosition(position)
                || isSecondHeaderPosition(position)
                || isThirdHeaderPosition(position);
        return flag;
    }

    public Scene getSceneAt(int position) {
        if (isHeaderPosition(position)) {
            return null;
        } else if (isFirstSectionItem(position)) {
            return firstScenes.get(position - 1);
        } else if (isSecondSectionItem(position)) {
            // Subtracts the first section's items and its title when present, plus the second
            // title. With 2 first scenes, position 4 gives 4 - 2 - 2 = 0; with no first scenes,
            // position 1 gives 0.
            return secondScenes.get(position - firstScenes.size()
                    - (firstScenes.size() > 0 ? 2 : 1));
        } else {
            // Remaining positions belong to the third section, skipping every earlier item and
            // title plus its own title. With 2 first scenes and 1 second scene, position 6 gives 6
            // - 2 - 1 - 2 - 1 = 0.
            return thirdScenes.get(position - firstScenes.size() - secondScenes.size()
                    - (firstScenes.size() > 0 ? 2 : 1) - (secondScenes.size() > 0 ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds its scenes plus one title. Sizes 2, 1 and 1 give 3 + 2 + 2 = 7
        // rows, and three empty lists give 0.
        int count = 0;
        if (firstScenes.size() > 0) {
            count += (firstScenes.size() + 1);
        }
        if (secondScenes.size() > 0) {
            count += (secondScenes.size() + 1);
        }
        if (thirdScenes.size() > 0) {
            count += (thirdScenes.size() + 1);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ?
                R.layout.item_common_title : R.layout.item_scene_swipe;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (isHeaderPosition(position)) {
            // Title rows use EmptyHintViewHolder. The first section is labelled with
            // second_manual_scene, the second with timing_scene and the third with auto_scene.
            EmptyHintViewHolder hintViewHolder = (EmptyHintViewHolder) holder;
            if (isFirstHeaderPosition(position)) {
                hintViewHolder.setHint(context.getResources().getString(R.string.second_manual_scene));
            } else if (isSecondHeaderPosition(position)) {
                hintViewHolder.setHint(context.getResources().getString(R.string.timing_scene));
            } else {
                hintViewHolder.setHint(context.getResources().getString(R.string.auto_scene));
            }
        } else {
            SceneViewHolder sceneViewHolder = (SceneViewHolder) holder;
            Scene scene = getSceneAt(position);
            sceneViewHolder.bind(scene);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.item_common_title) {
            EmptyHintViewHolder emptyHintViewHolder = new EmptyHintViewHolder(view);
            return emptyHintViewHolder;
        } else {
            SceneViewHolder sceneViewHolder = new SceneViewHolder(view);
            return sceneViewHolder;
        }
    }

    //设置监听器
    private SceneClickListener listener;

    public void setListener(SceneClickListener listener) {
        this.listener = listener;
    }

    public interface SceneClickListener {
        void onSceneLabelClick(Scene scene);

        void onSceneDetailClick(Scene scene);

        void onSceneToggled(Scene scene);

        void onSceneRowClick(Scene scene);
    }

    private class SceneViewHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeItemHolder {
        private ImageView icon;
        private TextView name;
        private SuperTextView detailView;
        private Switch enableSwitch;
        private TextView typeLabel;
        private ConstraintLayout topLayout;
        private ConstraintLayout rowLayout;

        public SceneViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_scene_icon);
            name = view.findViewById(R.id.tv_scene_name);
            detailView = view.findViewById(R.id.stv_detail);
            enableSwitch = view.findViewById(R.id.sw_scene_enabled);
            typeLabel = view.findViewById(R.id.tv_scene_label);
            topLayout = view.findViewById(R.id.cl_top);
            rowLayout = view.findViewById(R.id.cl_row);

            // Handlers are attached only if a listener is set when the holder is built. Each one
            // reads the current adapter position at event time and drops the event when it is
            // negative. Row and label clicks pass whatever getSceneAt returns, while detail and
            // switch events skip a null scene.
            if (listener != null) {
                rowLayout.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    Scene scene = getSceneAt(pos);
                    listener.onSceneRowClick(scene);
                });

                detailView.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    Scene scene = getSceneAt(pos);
                    if (scene != null) {
                        listener.onSceneDetailClick(scene);
                    }
                });
                enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    Scene scene = getSceneAt(pos);
                    // bind calls setChecked to show the stored state, which also fires this
                    // listener. Comparing with getEnable first means only a real change updates
                    // the scene and reaches onSceneToggled.
                    if (scene != null && scene.getEnable() != (isChecked ? 1 : 0)) {
                        scene.setEnable(isChecked ? 1 : 0);
                        listener.onSceneToggled(scene);
                    }
                });
                typeLabel.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    Scene scene = getSceneAt(pos);
                    listener.onSceneLabelClick(scene);
                });
            }
        }


        /**
         * SwipeHelper gets the top layout as the on-screen view and the row layout as the sliding
         * view.
         */
        @Override
        public View getOnScreenView() {
            return topLayout;
        }

        @Override
        public View getSlidingView() {
            return rowLayout;
        }

        /**
         * Scene rows report a menu width of 80 dp, converted to pixels through DensityUtil.
         */
        @Override
        public float getMenuWidth() {
            return DensityUtil.dp2px(context, 80.0F);
        }

        public void bind(Scene scene) {
            // Header positions yield a null scene, and nothing is bound for them.
            if (scene == null) return;

            try {
                icon.setImageResource(context.getResources().getIdentifier(
                        scene.getIcon(), "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            name.setText(scene.getName());
            // Rows of type "scene" show the detail button and hide the switch. Every other type
            // shows the switch, checked when enable is 1, and stores the type as its tag. getType
            // must not be null.
            if (scene.getType().equals("scene")) {
                detailView.setVisibility(View.VISIBLE);
                enableSwitch.setVisibility(View.GONE);

            } else {
                enableSwitch.setVisibility(View.VISIBLE);
                enableSwitch.setChecked(scene.getEnable() == 1);
                enableSwitch.setTag(scene.getType());
                detailView.setVisibility(View.GONE);
            }
        }
    }

    private class EmptyHintViewHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeItemHolder {
        private TextView hintView;
        private ConstraintLayout rootLayout;

        public EmptyHintViewHolder(View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tv_title);
            rootLayout = itemView.findViewById(R.id.cl_empty_root);
        }

        /**
         * Title rows return the root layout and the title text as their two swipe views, and a
         * zero menu width, unlike the 80 dp of scene rows.
         */
        @Override
        public View getOnScreenView() {
            return rootLayout;
        }

        @Override
        public View getSlidingView() {
            return hintView;
        }

        public void setHint(String content) {
            hintView.setText(content);
        }

        @Override
        public float getMenuWidth() {
            return 0;
        }
    }
}
