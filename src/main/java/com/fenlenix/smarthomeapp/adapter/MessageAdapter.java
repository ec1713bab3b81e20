/*
 * Binds Message entries to rows with a type-dependent icon, an optional subtitle and a title made
 * of the content and date. onCreateViewHolder inflates the message row. onBindViewHolder hands the
 * message at the position to MessageViewHolder.bind and, when a listener is set, reports taps by
 * position. All display decisions are made in bind from the message's type and bundle, so
 * rebinding fully resets a recycled row.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Message> messages;
    private OnItemClickListener itemClickListener;
    private Context context;

    public MessageAdapter(List<Message> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    @Override public int getItemCount() { return messages.size(); }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        vh.bind(messages.get(position));
        if (itemClickListener != null) {
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_message, parent, false);
        MessageViewHolder vh = new MessageViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView subtitle;

        public MessageViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivMessageIcon);
            title = itemView.findViewById(R.id.mTitle);
            subtitle = itemView.findViewById(R.id.mSubtitle);
        }

        public void bind(Message message) {
            // Type 3 gets the video icon with the video subtitle, type 2 gets the generic icon
            // with no subtitle, and every other type gets the picture icon. Each branch sets the
            // subtitle's visibility itself, so a recycled row never keeps a stale one.
            if(message.getType() == 3) {
                icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_small_video));
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(context.getString(R.string.str_message_video));
            } else if(message.getType() == 2) {
                icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_other));
                subtitle.setVisibility(View.GONE);
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_small_picture));
                // For picture rows the picture subtitle appears only when the bundle string is
                // non-empty.
                if(StringUtils.isEmpty(message.getBundle())) {
                    subtitle.setVisibility(View.GONE);
                } else {
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(context.getString(R.string.str_message_picture));
                }
            }
            // Content and date are joined by a single space. Example: content "Motion" and date D
            // give "Motion D".
            title.setText(String.format("%s %s", message.getContent(), message.getCdate()));
        }
    }
}
