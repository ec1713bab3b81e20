/*
 * Bottom popup that shows preset indexes in a three-column grid and passes the adapter's gestures
 * on to a listener. F() runs the superclass's F() and then builds the grid and wires the
 * callbacks. setPresets fills the list afterwards, so it must be called only after F() has run.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.ChannelAdapter;
import com.fenlenix.smarthomeapp.common.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * 预设点列表弹窗
 */
public class XMCameraPresetPopup extends BottomPopupView {

    private RecyclerView recyclerView;
    private ChannelAdapter adapter;
    /**
     * The adapter holds this list by reference. setPresets edits it in place and then notifies the
     * adapter, so the field must not be replaced with a new list.
     */
    private List<Integer> presetIndexes;
    /**
     * This may be null; each callback checks it and drops the event when no listener is set.
     */
    private OnPresetActionListener itemClickListener;

    public XMCameraPresetPopup(Context context) {
        super(context);
    }


    @Override
    protected void F() {
        super.F();
        // The order matters: initAdapter needs recyclerView, and initListeners needs the adapter.
        recyclerView = findViewById(R.id.rv_preset);
        initAdapter();
        initListeners();

    }


    private void initListeners() {
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> t());
        // The gestures map as follows: slot click goes to onPresetSelected, slot selected goes to
        // onPresetEdit, and long click goes to onPresetDelete. Each passes the adapter's index on
        // unchanged.
        adapter.setListener(new ChannelAdapter.OnChannelListener() {
            @Override
            public void onSlotClick(int index) {
               if(itemClickListener!=null){
                   itemClickListener.onPresetSelected(index);
               }
            }

            @Override
            public void onSlotSelected(int index) {
                if(itemClickListener!=null){
                    itemClickListener.onPresetEdit(index);
                }
            }

            @Override
            public void onSlotLongClick(int index) {
                if(itemClickListener!=null){
                    itemClickListener.onPresetDelete(index);
                }
            }
        });
    }

    private void initAdapter() {
        presetIndexes=new ArrayList<>();
        Activity activity = AppState.getInstance().getActivity();
        adapter = new ChannelAdapter(presetIndexes, activity);
        // The grid fills row by row, so seven presets give rows of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xmcamera_preset_popup;
    }


    /**
     * The indexes are copied in order and duplicates are kept, so {1, 4, 4} shows three cells.
     * Null or an empty array leaves the grid empty, and notifyDataSetChanged refreshes it in
     * either case.
     */
    public void setPresets(int[] indexes){
        presetIndexes.clear();
        if(indexes!=null&&indexes.length>0){
            for (int index : indexes) {
                presetIndexes.add(index);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPresetActionListener l){
        this.itemClickListener=l;
    }

    public interface OnPresetActionListener{
        void onPresetSelected(int index);
        void onPresetEdit(int index);
        void onPresetDelete(int index);
    }
    
}
