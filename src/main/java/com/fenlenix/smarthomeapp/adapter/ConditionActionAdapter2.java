/*
 * Lays out a scene's trigger conditions and execution actions as one RecyclerView list of title
 * rows, device rows and divider rows that act as add buttons. When relation is "or" or "and", the
 * list holds a condition section followed by an action section; otherwise it holds only the action
 * section. The position tests, getItemCount and the index mapping into the two lists all rest on
 * the same layout arithmetic, so they must change together. Clicks go to a
 * ConditionActionListener. Device-row handlers are wired when a holder is created, so setListener
 * has to be called before rows are first laid out.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneActionBean;
import com.fenlenix.smarthomeapp.common.SceneUtil;

import java.util.List;

/**
 * 描述：触发条件和执行动作
 */
public class ConditionActionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Decides whether the condition section exists, since any value other than "or" or "and" hides
     * it. It must not be null, because hasRelation calls equals on it.
     */
    private String relation;
    private List<ConditionDeviceBean> conditions;
    private List<ActionDeviceBean> actions;
    /**
     * Scene action definitions, loaded once at construction. bindAction matches action rows
     * against them to pick an icon and a display name.
     */
    private List<SceneActionBean> sceneActions;

    public ConditionActionAdapter2(String relation, List<ConditionDeviceBean> conditions,
                                   List<ActionDeviceBean> actions, Context context) {
        super();
        this.relation = relation;
        this.conditions = conditions;
        this.actions = actions;
        this.context = context;
        this.sceneActions = SceneUtil.getSceneActions();
    }


    private boolean hasRelation() {
        if (relation.equals("or") || relation.equals("and")) {
            return true;
        }
        return false;
    }

    /**
     * Condition rows sit at positions 1 to conditions.size(), because position 0 holds the
     * relation title.
     */
    public boolean isConditionItem(int position) {
        return hasRelation() && position > 0 && position < conditions.size() + 1;
    }

    public boolean isConditionFooter(int position) {
        return hasRelation() && position == conditions.size() + 1;
    }

    /**
     * The action footer is the last row. With 2 conditions and 3 actions, the rows are: title 0,
     * conditions 1-2, condition footer 3, action title 4, actions 5-7, and this footer at 8.
     * Without a relation, 3 actions put it at 4.
     */
    private boolean isActionFooter(int position) {
        if (!hasRelation()) {
            return position == actions.size() + 1;
        } else {
            return position == conditions.size() + actions.size() + 3;
        }
    }

    public boolean isRelationHeader(int position) {
        return hasRelation() && position == 0;
    }

    private boolean isActionHeader(int position) {
        if (!hasRelation()) {
            return position == 0;
        } else {
            return position == conditions.size() + 2;
        }
    }

    public boolean isHeader(int position) {
        return isRelationHeader(position) || isActionHeader(position);
    }

    public boolean isFooter(int position) {
        return isConditionFooter(position) || isActionFooter(position);
    }

    /**
     * Each present section adds its items plus a title and a footer. With a relation, 2 conditions
     * and 3 actions give 4 + 5 = 9 rows; with no relation, 3 actions give 5.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (hasRelation()) {
            count += conditions.size() + 2;
        }
        count += actions.size() + 2;
        return count;
    }

    /**
     * Layout resource ids double as view types, which lets onCreateViewHolder inflate the type
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? R.layout.item_common_title :
                ((isFooter(position) ? R.layout.item_divider_small :
                        R.layout.item_small_device_edit_3));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            TitleViewHolder headerViewHolder = (TitleViewHolder) holder;
            if (isRelationHeader(position)) {
                headerViewHolder.setTitle(context.getString(R.string.must_and_component_satisfied));
            } else {
                headerViewHolder.setTitle(context.getString(R.string.execution_action));
            }
        } else if (isFooter(position)) {
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            // Footer clicks are wired at bind time, unlike device rows. A listener set later is
            // therefore picked up by footers on their next bind.
            if (listener != null) {
                dividerViewHolder.itemView.setOnClickListener(v -> {
                    if (isConditionFooter(position)) {
                        listener.onAddClick(0);
                    } else {
                        listener.onAddClick(1);
                    }
                });
            }
        } else {
            DeviceItemViewHolder deviceItemViewHolder = (DeviceItemViewHolder) holder;
            if (isConditionItem(position)) {
                deviceItemViewHolder.bindCondition(conditions.get(position - 1));
            } else {
                // Actions start after the relation title, the conditions, the condition footer and
                // the action title, hence the offset of conditions.size() + 3. For example,
                // position 5 with 2 conditions maps to action 0. Without a relation only the
                // action title comes first, hence position - 1.
                deviceItemViewHolder.bindAction(actions.get(
                        hasRelation() ? position - conditions.size() - 3 : position - 1));
            }
        }
    }

    public void setListener(ConditionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is one of the three layout ids returned by getItemViewType. Anything other than
        // the title or divider layout gets a device row.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.item_common_title) {
            TitleViewHolder titleViewHolder = new TitleViewHolder(view);
            return titleViewHolder;
        } else if (viewType == R.layout.item_divider_small) {
            DividerViewHolder dividerViewHolder = new DividerViewHolder(view);
            return dividerViewHolder;
        } else {
            DeviceItemViewHolder deviceItemViewHolder = new DeviceItemViewHolder(view);
            return deviceItemViewHolder;
        }
    }

    private ConditionActionListener listener;

    /**
     * Callbacks for the add dividers and the device rows. onAddClick receives 0 from the condition
     * footer and 1 from the action footer.
     */
    public interface ConditionActionListener {
        void onAddClick(int type);

        void onConditionItemClick(ConditionDeviceBean item);

        void onConditionRightClick(ConditionDeviceBean item);

        void onActionRightClick(ActionDeviceBean item);

        void onActionItemClick(ActionDeviceBean item);
    }

    private class DeviceItemViewHolder extends RecyclerView.ViewHolder {
        private SuperTextView contentView;

        public DeviceItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.stv_item_content);

            // Handlers are attached only if a listener exists when the holder is created. They
            // read the current adapter position on each click, so recycled holders report the
            // right bean. A negative position means the row is not bound to an item, and the click
            // is dropped.
            if (listener != null) {
                contentView.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    if (isConditionItem(pos)) {
                        listener.onConditionItemClick(conditions.get(pos - 1));
                    } else {
                        listener.onActionItemClick(actions.get(
                                hasRelation() ? pos - conditions.size() - 3 : pos - 1));
                    }
                });

                // The right icon has its own handler, which reports the same bean through the
                // right-click callbacks.
                contentView.getRightIconIV().setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos < 0) return;
                    if (isConditionItem(pos)) {
                        listener.onConditionRightClick(conditions.get(pos - 1));
                    } else {
                        listener.onActionRightClick(actions.get(
                                hasRelation() ? pos - conditions.size() - 3 : pos - 1));
                    }
                });
            }
        }

        /**
         * Rows whose type id is "action" match their first attr against sceneActions by MAC, key
         * and value. The first match supplies the icon drawable name and a name, which is also
         * written back into the bean. Other rows show an icon named small_device_icon_ plus the
         * type id, along with the bean's name and action text.
         */
        public void bindAction(ActionDeviceBean item) {
            if (item.getTypeId().equals("action")) {
                contentView.U("");
                contentView.P("");
                contentView.getLeftTopTextView().setVisibility(View.GONE);
                contentView.getLeftBottomTextView().setVisibility(View.GONE);
                contentView.getLeftTextView().setVisibility(View.VISIBLE);
                List<ActionBean> attrs = item.getAttrs();
                // Only the first attr takes part in the match, and a missing or empty attr list
                // skips the lookup entirely.
                if (attrs != null && attrs.size() > 0) {
                    ActionBean action = attrs.get(0);
                    if (action != null) {
                        for (SceneActionBean sceneAction : sceneActions) {
                            if (item.getMac().equals(sceneAction.getMac())
                                    && action.getKey().equals(sceneAction.getKey())
                                    && action.getValue().equals(sceneAction.getValue())) {
                                contentView.Q(context.getResources().getIdentifier(
                                        sceneAction.getIcon(), "drawable", context.getPackageName()));
                                item.setName(sceneAction.getName());
                                contentView.R(item.getName());

                                break;
                            }
                        }
                    }
                }
            } else {
                // getIdentifier yields 0 when no drawable has that name. Any exception from the
                // icon call is printed, and binding carries on.
                try {
                    contentView.Q(context.getResources().getIdentifier(
                            "small_device_icon_" + item.getTypeId(),
                            "drawable", context.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                contentView.R("");
                contentView.getLeftTextView().setVisibility(View.GONE);
                contentView.getLeftTopTextView().setVisibility(View.VISIBLE);
                contentView.getLeftBottomTextView().setVisibility(View.VISIBLE);
                contentView.U(item.getName());
                contentView.P(item.getActionString());
            }
        }

        /**
         * Condition rows always use the device icon scheme and show the bean's name and condition
         * text.
         */
        public void bindCondition(ConditionDeviceBean item) {
            try {
                contentView.Q(context.getResources().getIdentifier(
                        "small_device_icon_" + item.getTypeId(), "drawable", context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            contentView.U(item.getName());
            contentView.P(item.getConditionString());
            contentView.getLeftTopTextView().setVisibility(View.VISIBLE);
            contentView.getLeftBottomTextView().setVisibility(View.VISIBLE);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public void setTitle(String text) {
            titleView.setText(text);
        }
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
