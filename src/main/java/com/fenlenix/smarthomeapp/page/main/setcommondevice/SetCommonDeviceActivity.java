/*
 * Shows a family's devices in one vertical list, with favourites ("common" devices) above the
 * rest, and lets the user drag favourites into a new order before saving it. The activity owns the
 * two lists, and the adapter is built over those same list objects. The presenter's load result
 * arrives through showCommonDevices, which refills those lists in place. Drags reorder
 * commonDevices directly. Tapping the right action-bar icon hands both lists to the presenter, and
 * onSaveSuccess closes the screen.
 */
package com.fenlenix.smarthomeapp.page.main.setcommondevice;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.FavouriteDeviceAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetCommonDeviceActivity extends BaseActivity<SetCommonDevicePresenter> implements SetCommonDeviceView {

    @BindView(R.id.action_bar_set_common_device)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.rvSetCommonDevice)
    RecyclerView rvSetCommonDevice;

    /**
     * The order of this list is the order that gets saved, because the presenter numbers
     * favourites by list index.
     */
    private List<Device> commonDevices;
    private List<Device> otherDevices;
    private FavouriteDeviceAdapter deviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_common_device;
    }

    @Override
    protected SetCommonDevicePresenter createPresenter() {
        return new SetCommonDevicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before loadDevices, because showCommonDevices writes into the lists
        // created here.
        setupDeviceList();
        setupListeners();
        presenter.loadDevices();
    }

    private void setupDeviceList() {
        commonDevices = new ArrayList<>();
        otherDevices = new ArrayList<>();
        // The adapter keeps these list instances, so later updates clear and refill them rather
        // than assigning new lists.
        deviceAdapter = new FavouriteDeviceAdapter(commonDevices, otherDevices, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSetCommonDevice.setLayoutManager(layoutManager);
        rvSetCommonDevice.setAdapter(deviceAdapter);

        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The highlight is set only while the row is active; release reports
                // ACTION_STATE_IDLE, and clearView then resets the row to white.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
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
                // getAdapterPosition returns -1 (NO_POSITION) while a holder is pending layout or
                // removal, so the move is refused rather than indexing the list with it.
                if (fromPosition < 0 || toPosition < 0) return false;
                // Drop targets are limited to favourite rows that are not headers, so a favourite
                // can never cross into the other section or land on a header row.
                if (!deviceAdapter.isFavouriteItem(toPosition) || deviceAdapter.isHeader(toPosition))
                    return false;
                // Dragging down from adapter position 2 to 4 swaps list indices (1,2) then (2,3),
                // carrying the item from index 1 to index 3.
                if (fromPosition < toPosition) {//向下拖动,列表中大于fromPosition而小于等于toPosition项的顺序都要减一
                    for (int i = fromPosition; i < toPosition; i++) {// list index is adapter position minus one
                        Collections.swap(commonDevices, i - 1, i);
                    }
                } else {
                    // Dragging up from position 4 to 2 swaps (3,2) then (2,1), carrying the item
                    // from index 3 to index 1.
                    for (int i = fromPosition; i > toPosition; i--) {//向上拖动,列表中小于fromPosition而大于等于toPosition项的顺序都要加一
                        Collections.swap(commonDevices, i - 1, i - 2);
                    }
                }
                // The list is updated before this notification, so the adapter binds rows from
                // data that already matches the new positions.
                deviceAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                if (position < 0)
                    return makeMovementFlags(0, 0);
                int drag = 0;
                // Only non-header favourite rows receive drag flags; other rows get zero flags and
                // cannot be picked up.
                if (!deviceAdapter.isHeader(position) && deviceAdapter.isFavouriteItem(position)) {
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // The swipe flags are zero, so onSwiped below has nothing to handle.
                int swipe = 0;
                return makeMovementFlags(drag, swipe);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        touchHelper.attachToRecyclerView(rvSetCommonDevice);
    }

    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // The lists are passed as they stand, so the on-screen order at tap time becomes the
            // saved order.
            presenter.saveCommonDevices(commonDevices, otherDevices);
        });
    }

    @Override
    public void showCommonDevices(List<Device> list_common, List<Device> list_other) {
        // Both lists are cleared first, so a reload replaces the old content; a null or empty
        // argument leaves that section empty.
        commonDevices.clear();
        otherDevices.clear();
        if (list_common != null && list_common.size() > 0) {
            commonDevices.addAll(list_common);
        }
        if (list_other != null && list_other.size() > 0) {
            otherDevices.addAll(list_other);
        }
        // A full refresh is used because both sections, and any headers the adapter derives from
        // them, may have changed.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        showToast(getString(R.string.tx_saved));
        // Message.obtain takes a pooled Message. Its what value of 9 is posted through AppState
        // before finish() closes the screen.
        Message message = Message.obtain();
        message.what = 9;
        AppState.getInstance().sendMessage(message);
        finish();
    }
}
