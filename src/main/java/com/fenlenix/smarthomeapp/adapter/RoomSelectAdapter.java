/*
 * Lists rooms in item_room_select rows whose holders implement SwipeHelper.SwipeItemHolder, so
 * each row names a container, a sliding view and a menu width. Taps on the edit and delete views
 * report the row's current adapter position to OnRoomActionListener as a click or a delete
 * request. Binding sets only the room name.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.swipe.SwipeHelper;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.model.Room;

import java.util.List;

public class RoomSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnRoomActionListener {
        void onRoomClick(int position);
        void onRoomDelete(int position);
    }

    private class RoomItemViewHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeItemHolder {
        private TextView nameText;
        private TextView editView;
        private TextView deleteView;
        private ConstraintLayout container;

        public RoomItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.roomSelectName);
            editView = itemView.findViewById(R.id.editView);
            deleteView = itemView.findViewById(R.id.deleteView);
            container = itemView.findViewById(R.id.container);

            // The listener is read once, when the holder is created, so setOnRoomActionListener
            // must be called before the list creates its holders. Holders made earlier never get
            // edit or delete handlers.
            if (listener != null) {
                editView.setOnClickListener(v -> {
                    // The position is read at tap time rather than at bind time, so it stays
                    // correct after inserts or removals. A value of -1 means the row is being
                    // removed or laid out, and the tap is ignored.
                    int position = getAdapterPosition();
                    if (position < 0) return;

                    listener.onRoomClick(position);
                });

                deleteView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0) return;

                    listener.onRoomDelete(position);
                });
            }
        }

        /**
         * The container is the view reported as staying on screen, while getSlidingView reports
         * the name text.
         */
        @Override
        public View getOnScreenView() {
            return container;
        }

        @Override
        public View getSlidingView() {
            return nameText;
        }

        @Override
        public float getMenuWidth() {
            // 80 * 2 dp, that is 160 dp, converted to pixels for the current screen density.
            return DensityUtil.dp2px(context, 80 * 2);
        }

        public void bind(Room room) {
            nameText.setText(room.getRoom());
        }
    }

    private List<Room> items;
    private Context context;
    private OnRoomActionListener listener;

    public RoomSelectAdapter(List<Room> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnRoomActionListener(OnRoomActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomSelectAdapter.RoomItemViewHolder ivh = (RoomSelectAdapter.RoomItemViewHolder) holder;
        ivh.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_select, parent, false);
        return new RoomSelectAdapter.RoomItemViewHolder(view);
    }
}
