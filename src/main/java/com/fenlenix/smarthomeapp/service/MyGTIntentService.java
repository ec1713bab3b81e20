/*
 * Receives callbacks from the push SDK's GTIntentService and turns two of them into app messages
 * through AppState.sendMessage. The assigned client id is sent as a Message with what = 1, and
 * each non-empty data payload with what = 2. Every data message is first acknowledged back to the
 * SDK with sendFeedbackMessage. Command results are dispatched by action code to handlers that map
 * the result code to a string resource and log it. All other callbacks only log.
 */
package com.fenlenix.smarthomeapp.service;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;

public class MyGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The SDK's process id is only logged.
        Log.d("MyGTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("MyGTIntentService", "onReceiveClientId -> " + "clientId = " + clientid);
        // Type 1 marks the string as a client id for whatever handles AppState's messages.
        sendToHandler(clientid,1);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // These fields are read only so they can be logged below.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback outcome is only logged; the payload is handled either way.
        Log.d("MyGTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("MyGTIntentService", "onReceiveMessageData -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nmessageId = "
                + messageid + "\npkg = " + pkg + "\nclientId = " + cid);

        // A null payload is logged as an error and not forwarded; the feedback above has already
        // been sent.
        if (payload == null) {
            Log.e("MyGTIntentService", "receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset. An empty string is dropped, and
            // anything else is forwarded as type 2.
            String data = new String(payload);
            Log.d("MyGTIntentService", "receiver payload = " + data);
            if (!StringUtils.isEmpty(data)) {
                sendToHandler(data,2);
            }
        }

        Log.d("MyGTIntentService", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // Online state changes are only logged; nothing else in the app is told.
        Log.d("MyGTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("MyGTIntentService", "onReceiveCommandResult -> " + cmdMessage);
        // Each action code selects the handler for the message subclass the command is cast to, so
        // code and subclass must match or the cast throws; unlisted actions are ignored.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Arrived notifications are only logged; none of their fields are forwarded.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d("MyGTIntentService", "onNotificationMessageArrived -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nmessageId = "
                + messageid + "\npkg = " + pkg + "\nclientId = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = "
                + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A click is only logged; nothing navigates or forwards the message.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        Log.d("MyGTIntentService", "onNotificationMessageClicked -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nmessageId = "
                + messageid + "\npkg = " + pkg + "\nclientId = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = "
                + msg.getContent());
    }

    /**
     * Message.obtain takes a Message from the shared pool; what carries the type and obj the
     * string, and delivery is left to AppState.
     */
    private void sendToHandler(String msg,int type){
        Message message = Message.obtain();
        message.what = type;
        message.obj = msg;
        AppState.getInstance().sendMessage(message);
    }

    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // The default text is kept for any code not listed in the switch.
        int text = R.string.gt_add_tag_unknown_exception;

        // code must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise and nothing here catches it.
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.gt_add_tag_success;
                break;

            // Codes 20001 to 20010 each map to a matching gt_add_tag string, except 20005 and
            // 20007, which are not listed and keep the default.
            case 20001:
                text = R.string.gt_add_tag_error_count;
                break;

            case 20002:
                text = R.string.gt_add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.gt_add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.gt_add_tag_error_unbind;
                break;

            case 20006:
                text = R.string.gt_add_tag_error_null;
                break;

            case 20008:
                text = R.string.gt_add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.gt_add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.gt_add_tag_error_exceed;
                break;

            default:
                break;
        }

        // The resolved string only goes to the log; nothing is shown to the user.
        Log.d("MyGTIntentService", "set tag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMsg) {
        String sn = bindAliasCmdMsg.getSn();
        String code = bindAliasCmdMsg.getCode();

        // Starts as the unknown-exception text, which is kept for codes outside the cases below.
        int text = R.string.gt_bind_alias_unknown_exception;
        // Same parsing rule as the tag handler: a non-numeric code throws.
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.gt_bind_alias_success;
                break;

            // 30004 is not listed, so it keeps the unknown-exception text.
            case 30001:
                text = R.string.gt_bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.gt_bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.gt_bind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.gt_bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.gt_bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.gt_bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.gt_bind_alias_error_sn_invalid;
                break;

            default:
                break;
        }
        Log.d("MyGTIntentService", "bind alias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleUnbindAliasResult(UnBindAliasCmdMessage unbindAliasCmdMsg) {
        String sn = unbindAliasCmdMsg.getSn();
        String code = unbindAliasCmdMsg.getCode();

        // Maps codes case by case exactly like the bind-alias handler, using the unbind strings.
        int text = R.string.gt_unbind_alias_unknown_exception;
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.gt_unbind_alias_success;
                break;

            case 30001:
                text = R.string.gt_unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.gt_unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.gt_unbind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.gt_unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.gt_unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.gt_unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.gt_unbind_alias_error_sn_invalid;
                break;

            default:
                break;
        }
        Log.d("MyGTIntentService", "unbind alias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        // Feedback results are only logged, with the timestamp printed as a raw long.
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d("MyGTIntentService", "onReceiveCommandResult -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nactionId = " + actionid
                + "\nresult = " + result + "\nclientId = " + cid + "\ntimestamp = " + timestamp);
    }
}
