/*
 * Turns a list of FunFileData entries into rows that show a file-type label, an icon and a time
 * string, and highlights one selected row. onCreateViewHolder inflates the row layout.
 * onBindViewHolder passes the position to FileViewHolder.bind, which reads the entry from the
 * shared files list, then wires click and long-click callbacks to the optional listener. The
 * selection is kept only as an index: setSelectedPosition does not notify the RecyclerView, so the
 * caller must trigger a rebind for the highlight to move.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.xm.lib.funsdk.support.models.FunFileData;
import com.xm.lib.funsdk.support.utils.FileDataUtils;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FunFileData> files;
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until a caller sets an index.
     */
    private int selectedPosition = -1;

    public FileListAdapter(List<FunFileData> files, Context context) {
        this.files = files;
        this.context = context;
    }

    public int getSelectedPosition() { return selectedPosition; }

    @Override public int getItemCount() { return files.size(); }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { this.itemClickListener = itemClickListener; }

    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder vh = (FileViewHolder) holder;
        vh.bind(position);

        if (itemClickListener != null) {
            // The lambdas capture the position passed to this bind call. The long-click handler
            // returns true, which consumes the long press so a plain click does not fire as well.
            vh.itemView.setOnClickListener(view -> itemClickListener.onItemClick(position));
            vh.itemView.setOnLongClickListener(view -> {
                itemClickListener.onItemLongClick(position);
                return true;
            });
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listview_item_file, parent, false);
        FileViewHolder vh = new FileViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
        public void onItemLongClick(int position);
    }

    private class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView time;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivFileIcon);
            name = itemView.findViewById(R.id.tvFileName);
            time = itemView.findViewById(R.id.mTime);
        }

        public void bind(int position) {
            FunFileData fileData = files.get(position);

            // A null entry skips every step below, leaving the row's views as they were last
            // bound.
            if (fileData != null) {
                // Both text views are set to either the theme colour or the normal text colour on
                // every bind, so a recycled row never keeps another position's highlight.
                if (selectedPosition == position) {
                    name.setTextColor(context.getResources().getColor(R.color.colorMainTheme));
                    time.setTextColor(context.getResources().getColor(R.color.colorMainTheme));
                } else {
                    name.setTextColor(context.getResources().getColor(R.color.colorMainText));
                    time.setTextColor(context.getResources().getColor(R.color.colorMainText));
                }

                // The label shown is the type string derived from the file name, not the file name
                // itself. Only the two picture-type labels get the photo icon; any other label, or
                // an empty one, falls back to the video icon.
                String fileType = FileDataUtils.getStrFileType(context, fileData.getFileName());

                name.setText(fileType);

                if(!StringUtils.isEmpty(fileType)) {
                    if(fileType.equals(context.getString(R.string.str_preview_doorbell_log_picture))
                            || fileType.equals(context.getString(R.string.str_preview_3th_visitor_picture))) {
                        icon.setImageResource(R.drawable.img_file_menu_photo);
                    } else {
                        icon.setImageResource(R.drawable.img_file_menu_video);
                    }
                } else {
                    icon.setImageResource(R.drawable.img_file_menu_video);
                }

                // An empty begin time clears the text so a recycled row does not show another
                // file's time. Example: a name ending in ".h264" with begin A and end B shows "A -
                // B"; any other name shows only "A".
                if (!StringUtils.isEmpty(fileData.getBeginTimeStr())) {
                    String timeStr;
                    //h264文件显示起止时间
                    boolean isStreamSD = fileData.getFileName().endsWith(".h264");
                    if (isStreamSD) {
                        timeStr = fileData.getBeginTimeStr() + " - " + fileData.getEndTimeStr();
                    } else {
                        timeStr = fileData.getBeginTimeStr();
                    }
                    time.setText(timeStr);
                } else {
                    time.setText("");
                }
            }
        }
    }
}
