/*
 * Single-choice room list in which the room at selectedPosition is drawn in the primary colour on
 * a light grey background and the others are drawn plainly. Tapping a row moves the selection,
 * rebinds the old and new rows and reports the position to OnRoomSelectListener. The selection can
 * also be read or set from outside.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Room;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnRoomSelectListener {
        void onRoomSelected(int position);
    }

    private class RoomViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private View colorView;

        public RoomViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.roomNameText);
            colorView = itemView.findViewById(R.id.roomColorView);
        }

        public void bind(Room room) {
            // getAdapterPosition is -1 while the holder has no known position, and then nothing is
            // rebound.
            int index = getAdapterPosition();
            if (index < 0) return;

            name.setText(room.getRoom());

            if (selectedPosition == index) {
                itemView.setBackgroundColor(Color.rgb(241, 241, 241));
                colorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                colorView.setBackgroundColor(Color.TRANSPARENT);
                name.setTextColor(context.getResources().getColor(R.color.colorTextPrimary3));
            }
        }
    }

    private List<Room> items;
    private Context context;
    private OnRoomSelectListener listener;
    /**
     * Index into items of the highlighted room. It stays 0 until changed, so the first room starts
     * highlighted.
     */
    private int selectedPosition = 0;

    public RoomAdapter(List<Room> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnRoomSelectListener(OnRoomSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only stores the index and notifies no rows, so the caller has to refresh the list for the
     * highlight to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomAdapter.RoomViewHolder tvh = (RoomAdapter.RoomViewHolder) holder;
        tvh.bind(items.get(position));

        // The handler is set only when a listener exists, so rows bound before
        // setOnRoomSelectListener ignore taps until they are rebound.
        if (listener != null) {
            tvh.itemView.setOnClickListener(v -> {
                int oldPosition = selectedPosition;

                // Example: with selection 0, tapping row 3 gives oldPosition 0 and
                // selectedPosition 3. Rows 0 and 3 then rebind, with 0 turning transparent and 3
                // highlighted.
                selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);

                listener.onRoomSelected(position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room, parent, false);

        return new RoomAdapter.RoomViewHolder(view);
    }
}
