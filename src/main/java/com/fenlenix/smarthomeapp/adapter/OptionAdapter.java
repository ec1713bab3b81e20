/*
 * Renders options as toggles backed by a caller-owned list of selected values, which the adapter
 * edits in place. Values are the strings "0" to "6", and seven entries means every value is
 * chosen. Row 0 is the select-all row, rows 1 to 6 map to their own number and row 7 maps to "0".
 * Each tap edits the list and then redraws the whole list, and bind derives every row's colour
 * from the list alone.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> options;
    private List<String> selectedOptions;

    /**
     * selectedOptions is kept by reference, so the caller sees every change the taps make. The
     * toggling adds a value only when it is absent, so the list stays free of duplicates.
     */
    public OptionAdapter(List<String> options, List<String> selectedOptions, Context context) {
        this.options = options;
        this.selectedOptions = selectedOptions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        OptionHolder holder = (OptionHolder) h;
        holder.bind(this.options.get(position));
        holder.itemView.setOnClickListener((it)-> {
            // Position 0 selects all seven values at once
            if (position == 0) {
                // When all seven values are already chosen, tapping row 0 changes nothing and
                // skips the redraw.
                if (selectedOptions.size() != 7) {
                    selectedOptions.clear();
                    for (int i = 0; i < 7; i++) {
                        selectedOptions.add(Integer.toString(i));
                    }
                    notifyDataSetChanged();
                }
            } else {
                // From the all-selected state, a single tap narrows the choice to just that value:
                // for example, tapping row 2 clears the list and then adds "2".
                if (selectedOptions.size() == 7) {
                    selectedOptions.clear();
                }
                // Position 7 is stored as "0"; the last selected value cannot be removed
                if (position == 7) {
                    if (selectedOptions.contains("0")) {
                        // The list never drops to empty: with only "0" chosen, tapping row 7
                        // returns before any redraw.
                        if (selectedOptions.size() == 1) {
                            return;
                        } else {
                            selectedOptions.remove("0");
                        }
                    } else {
                        selectedOptions.add("0");
                    }
                } else {
                    // Example: with {"1","3"} chosen, tapping row 3 leaves {"1"}, and a further
                    // tap on row 1 is ignored.
                    if (selectedOptions.contains(Integer.toString(position))) {
                        if (selectedOptions.size() == 1) {
                            return;
                        } else {
                            selectedOptions.remove(Integer.toString(position));
                        }
                    } else {
                        selectedOptions.add(Integer.toString(position));
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_option_day, parent, false);
        return new OptionHolder(view);
    }

    private class OptionHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tvDay);
        }

        public void bind(String option) {
            int position = getAdapterPosition();
            if (position < 0)
                return;
            this.textView.setText(option);
            // When all seven are chosen, only row 0 is highlighted and every individual row is
            // grey. Otherwise row 0 is grey, and each other row is highlighted when its value is
            // in the list.
            if (selectedOptions.size() == 7) {
                if (position == 0)
                    this.textView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                else
                    this.textView.setBackgroundColor(Color.rgb(187, 187, 187));
            } else {
                if (position == 0) {
                    this.textView.setBackgroundColor(Color.rgb(187, 187, 187));
                } else  if (position == 7) {
                    if (selectedOptions.contains("0") == true) {
                        this.textView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        this.textView.setBackgroundColor(Color.rgb(187, 187, 187));
                    }
                } else {
                    if (selectedOptions.contains(Integer.toString(position)) == true) {
                        this.textView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        this.textView.setBackgroundColor(Color.rgb(187, 187, 187));
                    }
                }
            }
        }
    }
}
