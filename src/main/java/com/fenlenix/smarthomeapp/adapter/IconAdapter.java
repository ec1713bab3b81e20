/*
 * Shows drawable icons named by string and lets the user pick one, marking the chosen row with a
 * check view. The caller seeds the selected position, and from then on the adapter keeps it. A tap
 * moves the selection, redraws the old and new rows and reports the position to
 * IconSelectListener.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> iconNames;
    /**
     * Only one icon is checked at a time; bind compares each row's position with this value.
     */
    private int selectedPosition;
    private IconSelectListener selectionListener;

    public IconAdapter(List<String> iconNames, int selectedPosition, Context context) {
        this.iconNames = iconNames;
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    public void setSelectionListener(IconSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return this.iconNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        IconHolder holder = (IconHolder) h;
        holder.bind(this.iconNames.get(position));
        if (this.selectionListener != null) {
            // Example: with icon 3 checked, tapping icon 0 stores 0 and redraws rows 3 and 0, so
            // row 3 hides its check and row 0 shows it. The listener is notified after that.
            holder.itemView.setOnClickListener((it)-> {
                int tmpPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(tmpPosition);
                notifyItemChanged(selectedPosition);
                selectionListener.onIconSelected(position);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_icon_option, parent, false);
        return new IconHolder(view);
    }

    public interface IconSelectListener {
        void onIconSelected(int position);
    }

    private class IconHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private View checkView;
        public IconHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.ivIconOption);
            this.checkView = itemView.findViewById(R.id.flCheck);
        }

        public void bind(String iconName) {
            int position = getAdapterPosition();
            if (position < 0)
                return;
            try {
                // The name is resolved as a drawable of the app's own package. Any exception from
                // the lookup or from setting the image is logged, and the check state is still
                // applied.
                this.iconView.setImageResource(context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedPosition == position) {
                this.checkView.setVisibility(View.VISIBLE);
            } else {
                this.checkView.setVisibility(View.GONE);
            }
        }
    }
}
