/*
 * Renders a mixed device list. A row whose device id is "-1" is a region header that shows only a
 * name. Every other row shows a device's icon, name and state, with a switch toggle for
 * motorised-switch types and an alarm-clear icon for sensors in alarm. The layout resource id
 * serves as the view type, so getItemViewType, onCreateViewHolder and onBindViewHolder stay in
 * step through the same "-1" test. Taps on the switch or alarm icon become key/value changes sent
 * to OnDeviceAttrListener, and the toggle also writes the new value into the bean's JSON.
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
import com.fenlenix.smarthomeapp.bean.DeviceAttrBean;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private class DeviceNameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public DeviceNameViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.regionNameText);
        }

        public void bind(DeviceAttrBean bean) {
            nameText.setText(bean.getDevice().getName());
        }
    }

    private class DeviceAttrViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceIcon;
        private ImageView switchIcon;
        private ImageView alarmIcon;
        private TextView nameText;
        private TextView stateText;
        private View moreView;
        private View divider;

        public DeviceAttrViewHolder(View itemView) {
            super(itemView);

            deviceIcon = itemView.findViewById(R.id.deviceIcon);
            switchIcon = itemView.findViewById(R.id.switchIcon);
            alarmIcon = itemView.findViewById(R.id.alarmIcon);
            nameText = itemView.findViewById(R.id.nameText);
            stateText = itemView.findViewById(R.id.stateText);
            moreView = itemView.findViewById(R.id.moreView);
            divider = itemView.findViewById(R.id.divider);

            // The listener is read once, when the holder is created. setOnDeviceAttrListener must
            // therefore be called before the list creates its holders, because holders made
            // earlier never get tap handlers.
            if (listener != null) {

                moreView.setOnClickListener(v -> {
                    // The position is read at tap time. A value of -1 means the holder is being
                    // removed or laid out again, and the tap is dropped.
                    int position = getAdapterPosition();
                    if (position < 0) return;

                    listener.onItemClick(position);
                });

                switchIcon.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0) return;

                    DeviceAttrBean bean = items.get(position);
                    if(!bean.getDevice().isOnline()) return;

                    // With no attr JSON the tap does nothing. optString gives "" for a missing
                    // key, so any value other than "1" counts as off and the tap turns it on.
                    // Example: {"on_off":"1"} shows the off icon, sends on_off=0 and then stores
                    // "0". Because the listener runs before the put, it still sees the old value
                    // in the bean.
                    JSONObject attr = bean.getAttr();
                    if(attr != null) {
                        try {
                            String val = attr.optString("on_off");
                            if (!StringUtils.isEmpty(val) && val.equals("1")) {
                                switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_off));
                                listener.onAttrChanged(bean,"on_off","0");

                                attr.put("on_off","0");
                            } else {
                                switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_on));
                                listener.onAttrChanged(bean,"on_off","1");

                                attr.put("on_off","1");
                            }
                        } catch ( JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                alarmIcon.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0) return;

                    DeviceAttrBean bean = items.get(position);
                    if(!bean.getDevice().isOnline()) return;

                    // The first matching type decides the command: audible-visual sends on_off=0,
                    // smoke sends reset=1, gas or fire sends resume=1, and any other type sends
                    // alarm=0. Nothing changes locally, so the alarm icon stays until the row is
                    // rebound with new data.
                    if(DeviceHelper.isAudibleVisualType(bean.getDevice().getTypeId())) {
                        listener.onAttrChanged(bean,"on_off","0");
                    } else if(DeviceHelper.isSmokeSensorType(bean.getDevice().getTypeId())) {
                        listener.onAttrChanged(bean,"reset","1");
                    } else if(DeviceHelper.isGasOrFireSensorType(bean.getDevice().getTypeId())) {
                        listener.onAttrChanged(bean,"resume","1");
                    } else {
                        listener.onAttrChanged(bean,"alarm","0");
                    }
                });
            }
        }

        public void bind(DeviceAttrBean bean) {
            // The index is needed for the divider check below. When it is -1, the row keeps
            // whatever it showed before.
            int index = getAdapterPosition();
            if (index < 0) return;

            try {
                // getIdentifier returns 0 when small_device_icon_<typeId> has no drawable, and the
                // catch keeps a lookup failure from stopping the rest of the bind.
                int rid = context.getResources().getIdentifier("small_device_icon_" + bean.getDevice().getTypeId(), "drawable", context.getPackageName());
                deviceIcon.setImageResource(rid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            nameText.setText(bean.getDevice().getName());

            // Rows are recycled, so visibility is set in both directions. The switch shows on only
            // when the device is online, attr exists and on_off is exactly "1". An offline device,
            // a null attr or a missing key (getString throws and val stays null) all show off.
            if (DeviceHelper.isMotorizedSwitchType(bean.getDevice().getTypeId())) {
                switchIcon.setVisibility(View.VISIBLE);

                if (bean.getDevice().isOnline()) {
                    JSONObject attr = bean.getAttr();
                    if(attr != null) {
                        String val = null;
                        try {
                            val = attr.getString("on_off");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!StringUtils.isEmpty(val) && val.equals("1")) {
                            switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_on));
                        } else {
                            switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_off));
                        }
                    } else {
                        switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_off));
                    }
                } else {
                    switchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_off));
                }
            } else {
                switchIcon.setVisibility(View.GONE);
            }

            // Reset on every bind so a recycled row does not keep an old alarm icon; only the
            // alarm branch below makes it visible.
            alarmIcon.setVisibility(View.GONE);

            if (DeviceHelper.isSensorType(bean.getDevice().getTypeId())) {
                JSONObject attr = bean.getAttr();
                if (attr != null) {
                    String val = null;
                    try {
                        // Audible-visual devices report alarm through on_off, and other sensors
                        // through alarm.
                        if(DeviceHelper.isAudibleVisualType(bean.getDevice().getTypeId())) {
                            val = attr.getString("on_off");
                        } else {
                            val = attr.getString("alarm");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The alarm look is used only when the value is non-empty, not "0", and the
                    // device state is not 2. Example: alarm "1" with state 0 shows the icon and
                    // the warning text in colorWarning. Alarm "1" with state 2, or alarm "0",
                    // shows the normal state text and colour.
                    if (StringUtils.isEmpty(val) || val.equals("0") || bean.getDevice().getState() == 2) {
                        stateText.setText(bean.getDevice().getStateStr());
                        stateText.setTextColor(context.getResources().getColor(bean.getDevice().getStateColor()));
                    } else {
                        alarmIcon.setVisibility(View.VISIBLE);

                        stateText.setText(context.getString(R.string.device_warn));
                        stateText.setTextColor(context.getResources().getColor(R.color.colorWarning));
                    }
                } else {
                    stateText.setText(bean.getDevice().getStateStr());
                    stateText.setTextColor(context.getResources().getColor(bean.getDevice().getStateColor()));
                }
            } else {
                stateText.setText(bean.getDevice().getStateStr());
                stateText.setTextColor(context.getResources().getColor(bean.getDevice().getStateColor()));
            }

            // No divider appears under the last row or under a row followed by a header, so each
            // region ends without a line. The size check runs first, so index + 1 is read only
            // when that row exists.
            if (index == items.size() - 1 || isHeaderItem(index + 1)) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    private List<DeviceAttrBean> items;
    private Context context;
    private OnDeviceAttrListener listener;

    /**
     * A header is any item whose device id is "-1". Every item needs a non-null device and device
     * id for this test.
     */
    public boolean isHeaderItem(int position) {
        return items.get(position).getDevice().getDevId().equals("-1");
    }

    public DeviceAttrAdapter(List<DeviceAttrBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnDeviceAttrListener(OnDeviceAttrListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getDevice().getDevId().equals("-1")) {
            return R.layout.item_region;
        }

        return R.layout.item_device_attr;
    }

    /**
     * Uses the same "-1" test as getItemViewType, so each cast matches the holder type that
     * onCreateViewHolder built.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderItem(position)) {
            ((DeviceNameViewHolder) holder).bind(items.get(position));
        } else {
            ((DeviceAttrViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        if(viewType == R.layout.item_region) {
            return new DeviceNameViewHolder(view);
        }

        return new DeviceAttrViewHolder(view);
    }

    /**
     * 监听状态改变以及点击
     */
    public interface OnDeviceAttrListener {
        /**
         * 更多页
         */
        void onItemClick(int position);

        /**
         * 消除报警，开关
         */
        void onAttrChanged(DeviceAttrBean bean, String key, String value);
    }
}
