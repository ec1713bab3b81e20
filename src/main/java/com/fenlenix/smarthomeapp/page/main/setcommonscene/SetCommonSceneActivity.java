/*
 * Shows a family's scenes with favourite scenes above the rest, and lets the user drag favourites
 * into a new order. The activity creates the two lists and shares them with the adapter. The
 * presenter's loadScenes result is copied into them through showCommonScenes. The action bar's
 * right icon sends both lists to saveCommonScenes, and onSaveSuccess reports the result and
 * finishes.
 */
package com.fenlenix.smarthomeapp.page.main.setcommonscene;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetCommonSceneActivity extends BaseActivity<SetCommonScenePresenter> implements SetCommonSceneView {

    @BindView(R.id.action_bar_set_common_scene)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.rvSetCommonScene)
    RecyclerView rvSetCommonScene;

    /**
     * List index order is the favourite order the presenter saves; onMove swaps entries here
     * directly.
     */
    private List<Scene> commonScenes;
    private List<Scene> otherScenes;
    private SceneAdapter sceneAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_common_scene;
    }

    @Override
    protected SetCommonScenePresenter createPresenter() {
        return new SetCommonScenePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before loadScenes, since showCommonScenes only clears and refills
        // them.
        setupSceneList();
        setupListeners();
        presenter.loadScenes();
    }

    private void setupSceneList() {
        commonScenes = new ArrayList<>();
        otherScenes = new ArrayList<>();
        // The adapter holds references to these list objects, so they are never reassigned after
        // this point.
        sceneAdapter = new SceneAdapter(commonScenes, otherScenes, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSetCommonScene.setLayoutManager(layoutManager);
        rvSetCommonScene.setAdapter(sceneAdapter);

        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The row stays grey while dragged until clearView restores white on release.
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Negative positions mean a holder is not currently bound to an adapter position,
                // so no swap is attempted.
                if (fromPosition < 0 || toPosition < 0) return false;
                // A row is only accepted as a drop target when it is a favourite and is neither a
                // header nor a footer, which keeps the section boundaries fixed.
                if (!sceneAdapter.isFavouriteItem(toPosition) || sceneAdapter.isHeaderOrFooter(toPosition))
                    return false;
                // Moving from position 3 to 5 swaps indices (2,3) then (3,4), so the item at index
                // 2 ends at index 4.
                if (fromPosition < toPosition) {//向下拖动,列表中大于fromPosition而小于等于toPosition项的顺序都要减一
                    for (int i = fromPosition; i < toPosition; i++) {// list index is adapter position minus one
                        Collections.swap(commonScenes, i - 1, i);
                    }
                } else {
                    // Moving from 5 to 3 swaps (4,3) then (3,2), so the item at index 4 ends at
                    // index 2.
                    for (int i = fromPosition; i > toPosition; i--) {//向上拖动,列表中小于fromPosition而大于等于toPosition项的顺序都要加一
                        Collections.swap(commonScenes, i - 1, i - 2);
                    }
                }
                // The data is already reordered when the adapter is told, so rebinding shows the
                // moved scene at its new row.
                sceneAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                if (position < 0)
                    return makeMovementFlags(0, 0);
                int drag = 0;
                // Headers, footers and non-favourite scenes get zero drag flags and stay where
                // they are.
                if (!sceneAdapter.isHeaderOrFooter(position) && sceneAdapter.isFavouriteItem(position)) {
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // Swiping is disabled, which leaves onSwiped empty.
                int swipe = 0;
                return makeMovementFlags(drag, swipe);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        touchHelper.attachToRecyclerView(rvSetCommonScene);
    }

    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // The current contents of both lists, in display order, are what get saved.
            presenter.saveCommonScenes(commonScenes, otherScenes);
        });
    }

    @Override
    public void showCommonScenes(List<Scene> list_common, List<Scene> list_other) {
        commonScenes.clear();
        otherScenes.clear();
        // A null or empty list from the presenter leaves that section empty after the clear.
        if (list_common != null && list_common.size() > 0) {
            commonScenes.addAll(list_common);
        }
        if (list_other != null && list_other.size() > 0) {
            otherScenes.addAll(list_other);
        }
        // Everything is redrawn because section sizes, and so header and footer positions, may
        // have changed.
        sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        showToast(getString(R.string.tx_saved));
        // A pooled Message with what set to 10 is posted through AppState, and then the screen
        // closes.
        Message message = Message.obtain();
        message.what = 10;
        AppState.getInstance().sendMessage(message);
        finish();
    }
}
