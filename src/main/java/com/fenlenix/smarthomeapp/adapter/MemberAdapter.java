/*
 * Lists home members as swipeable rows showing name, phone and a role label, with an action view
 * whose taps go to MemberListener by position. Each holder remembers the member it last bound,
 * because the swipe menu width depends on it. Members at level 2 get a zero-width menu and all
 * others 80 dp. getMenuWidth therefore relies on bind having run for that holder first.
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
import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.swipe.SwipeHelper;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MemberListener itemListener;
    private List<HomeMemberBean> members;
    public MemberAdapter(List<HomeMemberBean> members, Context context) {
        this.members = members;
        this.context = context;
    }

    public void setItemListener(MemberListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        MemberHolder holder = (MemberHolder) h;
        holder.bind(members.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
        return new MemberHolder(view);
    }

    public interface MemberListener {
        void onActionClick(int position);
    }

    private class MemberHolder extends RecyclerView.ViewHolder implements SwipeHelper.SwipeItemHolder {

        /**
         * Set in bind and read by getMenuWidth; null until the holder has been bound once.
         */
        private HomeMemberBean member;

        private SuperTextView nameView;
        private TextView actionView;
        private ConstraintLayout contentLayout;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = (SuperTextView) itemView.findViewById(R.id.sttMemberName);
            this.actionView = (TextView) itemView.findViewById(R.id.tvMemberAction);
            this.contentLayout = (ConstraintLayout) itemView.findViewById(R.id.clMemberContent);
            // Attached only when the listener exists at holder creation, so setItemListener must
            // come before the rows are created.
            if (itemListener != null) {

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
            return this.contentLayout;
        }

        @Override
        public View getSlidingView() {
            return this.nameView;
        }

        @Override
        public float getMenuWidth() {
            // Level 2 yields 0 px, so those rows expose no menu width; any other level gets 80 dp
            // converted to pixels.
            return DensityUtil.dp2px(context, this.member.getLevel() == 2 ? 0.0F : 80.0F);
        }

        public void bind(HomeMemberBean member) {
            this.member = member;
            this.nameView.U(member.getName());
            this.nameView.P(member.getPhone());
            // State 1 labels the member as to be added, whatever the level. State 2 gives the
            // ordinary-member label for level 1 and the administrator label for level 2. Other
            // combinations, such as state 2 with level 3, set no label, so a recycled row keeps
            // its previous one.
            if (member.getState() == 1)
                this.nameView.X(context.getString(R.string.home_to_be_add));
            else if (member.getState() == 2) {
                if (member.getLevel() == 1)
                    this.nameView.X(context.getString(R.string.home_ordinary_member));
                else if (member.getLevel() == 2)
                    this.nameView.X(context.getString(R.string.home_administrator));
            }

        }
    }
}
