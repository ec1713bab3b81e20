/*
 * Shows a feedback conversation as a list, one row per entry. Each row has a header marking
 * whether the entry comes from an admin, the entry's time and description, and up to three
 * pictures loaded with Glide. Rows are rebound as they recycle, so bind resets every picture slot
 * before filling it.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.FeedbackDetailBean;

import java.util.List;

/**
 * 描述：问题反馈适配器
 */
public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FeedbackDetailBean.FeedbackDetail> feedbacks;
    private Context context;

    public FeedbackAdapter(List<FeedbackDetailBean.FeedbackDetail> feedbacks, Context context) {
        super();
        this.feedbacks = feedbacks;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) holder;
        feedbackViewHolder.bind(feedbacks.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        FeedbackViewHolder feedbackViewHolder = new FeedbackViewHolder(view);
        return feedbackViewHolder;
    }

    private class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private SuperTextView headerView;
        private TextView descView;
        private ConstraintLayout picLayout;
        private ImageView pic1View;
        private ImageView pic2View;
        private ImageView pic3View;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.stv_item_feedback_header);
            descView = itemView.findViewById(R.id.tv_item_feedback_desc);
            picLayout = itemView.findViewById(R.id.cl_item_feedback_pic_container);
            pic1View = itemView.findViewById(R.id.iv_item_feedback_pic_1);
            pic2View = itemView.findViewById(R.id.iv_item_feedback_pic_2);
            pic3View = itemView.findViewById(R.id.iv_item_feedback_pic_3);
        }

        public void bind(FeedbackDetailBean.FeedbackDetail item) {
            // Admin entries get the 回复详情 label and color_ff7800. All other entries get the 咨询详情
            // label and color_22be14.
            headerView.R(item.isAdmin() ? "回复详情" : "咨询详情");
            headerView.S(context.getResources().getColor(
                    item.isAdmin() ? R.color.color_ff7800 : R.color.color_22be14));
            headerView.X(item.getTime());
            descView.setText(item.getFeed_desc());
            // Up to three pictures fill fixed image slots in order. Extra pictures are skipped.
            // All slots are cleared first, so slots with no picture stay empty.
            Glide.with(context).clear(pic1View);
            // Clearing cancels any load still in flight for a recycled view. Without it, a picture
            // from the entry this view showed before could arrive after the new bind.
            Glide.with(context).clear(pic2View);
            Glide.with(context).clear(pic3View);
            pic1View.setImageDrawable(null);
            pic2View.setImageDrawable(null);
            pic3View.setImageDrawable(null);
            // A null or empty picture list hides the whole picture container. Otherwise the
            // container is shown, even if only one slot gets filled.
            if (item.getPicUrlList() != null && item.getPicUrlList().size() > 0) {
                picLayout.setVisibility(View.VISIBLE);
                int index = 1;
                for (FeedbackDetailBean.FeedbackDetail.FeedbackPic pic : item.getPicUrlList()) {
                    // The placeholder and error image are both color_f5f5f7, so a slot shows that
                    // color while loading and when a load fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.color.color_f5f5f7)
                            .error(R.color.color_f5f5f7);
                    if (index == 1) {
                        Glide.with(context)
                                .load(pic.getPicUrl())
                                .apply(options)
                                .into(pic1View);
                    } else if (index == 2) {
                        Glide.with(context)
                                .load(pic.getPicUrl())
                                .apply(options)
                                .into(pic2View);
                    } else if (index == 3) {
                        Glide.with(context)
                                .load(pic.getPicUrl())
                                .apply(options)
                                .into(pic3View);
                    }
                    // index counts every picture. With four pictures, the fourth raises it to 4
                    // and matches no slot.
                    index++;
                }
            } else {
                picLayout.setVisibility(View.GONE);
            }
        }
    }
}
