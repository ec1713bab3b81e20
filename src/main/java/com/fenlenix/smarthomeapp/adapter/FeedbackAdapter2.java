/*
 * Lists FeedbackBean entries as swipeable rows: a SuperTextView with title, type, status and
 * status colour sits over a layout that also holds an action view. Each holder implements
 * SwipeHelper.SwipeItemHolder, giving the swipe code the container, the view that slides and a
 * fixed 80 dp menu width. Taps on the title and on the action view are reported to ItemListener by
 * adapter position.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.FeedbackBean;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.swipe.SwipeHelper;

import java.util.List;

public class FeedbackAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemListener itemListener;
    private List<FeedbackBean> feedbacks;

    public FeedbackAdapter2(List<FeedbackBean> feedbacks, Context context) {
        this.feedbacks = feedbacks;
        this.context = context;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        FeedbackHolder holder = (FeedbackHolder) h;
        holder.bind(feedbacks.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback2, parent, false);
        return new FeedbackHolder(view);
    }

    private class FeedbackHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeItemHolder {


        private ConstraintLayout layout;
        private SuperTextView titleView;
        private TextView actionView;

        public FeedbackHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = (ConstraintLayout) itemView.findViewById(R.id.clFeedbackContent);
            this.titleView = (SuperTextView) itemView.findViewById(R.id.sttFeedbackTitle);
            this.actionView = (TextView) itemView.findViewById(R.id.tvFeedbackAction);
            // Handlers are attached once per holder and only if the listener already exists, so
            // setItemListener has to come before the list creates its rows.
            if (itemListener != null) {
                this.titleView.setOnClickListener((it)-> {
                    // Position is resolved at tap time. A negative value means the row has left
                    // the adapter, and the tap is ignored.
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    itemListener.onItemClick(position);
                });
                this.actionView.setOnClickListener((it)-> {
                    int position = getAdapterPosition();
                    if (position < 0)
                        return;
                    itemListener.onActionClick(position);
                });
            }
        }



        @Override
        public View getOnScreenView() {
            return this.layout;
        }

        @Override
        public View getSlidingView() {
            return this.titleView;
        }

        @Override
        public float getMenuWidth() {
            // Every row uses the same width, converted from dp to pixels for the holder's context.
            return DensityUtil.dp2px(context, 80.0F);
        }

        public void bind(FeedbackBean feedback) {
            this.titleView.U(feedback.getTitle());
            this.titleView.P(feedback.getTypeStr());
            this.titleView.X(feedback.getStatusStr());
            // getStatusColor yields a colour resource id, which is resolved to an actual colour
            // before it is handed to the title view.
            this.titleView.Y(context.getResources().getColor(feedback.getStatusColor()));

        }


    }

    public interface ItemListener {
        void onItemClick(int position);
        void onActionClick(int position);
    }
}
