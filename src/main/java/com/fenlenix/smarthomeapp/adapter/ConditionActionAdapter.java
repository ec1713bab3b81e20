/*
 * Lists condition and action items in one RecyclerView, each as a single SuperTextView row, and
 * hands the tapped element itself back through OnItemClickListener. bind branches on the runtime
 * type of the element. A ConditionBean shows its key name plus a mark-and-value text, and an
 * ActionBean shows its key name plus its value text. Both fall back to a "please configure" string
 * when the value is empty. Elements of any other Parcelable type set no text, so a recycled row
 * keeps what it showed before.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.ConditionBean;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

public class ConditionActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are expected to be ConditionBean or ActionBean; bind ignores anything else.
     */
    private List<? extends Parcelable> items;
    private Context context;

    private OnItemClickListener listener;

    public ConditionActionAdapter(List<? extends Parcelable> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConditionViewHolder hd = (ConditionViewHolder) holder;

        hd.bind(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.recycleritem_condition_action,
                parent,
                false);
        return new ConditionViewHolder(view);
    }

    private class ConditionViewHolder extends RecyclerView.ViewHolder {

        private SuperTextView textView;

        public ConditionViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textView);

            // The click handler is attached only if a listener is already set when the holder is
            // built, so call setOnItemClickListener before the list is laid out.
            if (listener != null) {
                textView.setOnClickListener((view) -> {
                    int pos = getAdapterPosition();

                    // A position of -1 means the holder is not bound to current data, and indexing
                    // with it would throw.
                    if (pos < 0) {
                        return;
                    }

                    // The element is passed instead of its index, so the listener has to check
                    // whether it received a condition or an action.
                    listener.onItemClick(items.get(pos));
                });
            }

        }

        public void bind(Object patrameters) {

            if (patrameters instanceof ConditionBean) {
                ConditionBean bean = (ConditionBean) patrameters;

                // Examples: mark ">" with value "30" gives ">30", an empty mark with value "On"
                // gives "On", and mark ">" with an empty value gives ">" followed by the
                // please-configure string.
                String conditionName = (StringUtils.isEmpty(bean.getMarkName()) ?
                        "" : bean.getMarkName()) +
                        (StringUtils.isEmpty(bean.getValueName()) ?
                                context.getString(R.string.global_tip_please_config) : bean.getValueName());

                // The key name goes to R and the composed condition text goes to X.
                textView.R(bean.getKeyName());
                textView.X(conditionName);
            } else if (patrameters instanceof ActionBean) {
                ActionBean actionBean = (ActionBean) patrameters;
                textView.R(actionBean.getKeyName());
                // Actions have no mark part, so only the value, or the please-configure string, is
                // passed to X.
                textView.X((StringUtils.isEmpty(actionBean.getValueName()) ?
                        context.getString(R.string.global_tip_please_config) : actionBean.getValueName()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}
