/*
 * Lists the user's homes, with one SuperTextView per Home showing its name and a role label chosen
 * from the user type. Taps on the name are passed to HomeListener as the row's current adapter
 * position. The listener must be set before rows are created, or the handler is not attached.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.model.Home;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private HomeListener itemListener;
    private List<Home> homes;
    public HomeAdapter(List<Home> homes, Context context) {
        this.homes = homes;
        this.context = context;
    }

    public void setItemListener(HomeListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return homes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        HomeHolder holder = (HomeHolder) h;
        holder.bind(homes.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new HomeHolder(view);
    }

    public interface HomeListener {
        void onItemClick(int position);
    }

    private class HomeHolder extends RecyclerView.ViewHolder {
        private SuperTextView nameView;

        public HomeHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = (SuperTextView) itemView.findViewById(R.id.sttHomeName);
            // A holder created while no listener is set never reacts to taps.
            if (itemListener != null) {
                this.nameView.setOnClickListener((it)-> {
                    // Resolved on click so the index matches the list after any changes; negative
                    // positions are ignored.
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    itemListener.onItemClick(position);
                });
            }
        }

        public void bind(Home home) {
            this.nameView.R(home.getName());
            // User type 1 gives the administrator label, 2 the ordinary-member label and 3 the
            // to-be-added label. Any other value sets no label, so the row keeps whatever label it
            // last showed.
            if (home.getUserType() == 1)
                this.nameView.X(context.getString(R.string.home_administrator));
            else if (home.getUserType() == 2)
                this.nameView.X(context.getString(R.string.home_ordinary_member));
            else if (home.getUserType() == 3)
                this.nameView.X(context.getString(R.string.home_to_be_add));
        }
    }

}
