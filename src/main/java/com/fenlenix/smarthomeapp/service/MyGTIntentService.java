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
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;

public class MyGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("MyGTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("MyGTIntentService", "onReceiveClientId -> " + "clientId = " + clientid);
        sendToHandler(clientid,1);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("MyGTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("MyGTIntentService", "onReceiveMessageData -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nmessageId = "
                + messageid + "\npkg = " + pkg + "\nclientId = " + cid);

        if (payload == null) {
            Log.e("MyGTIntentService", "receiver payload = null");
        } else {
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
        Log.d("MyGTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("MyGTIntentService", "onReceiveCommandResult -> " + cmdMessage);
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
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        Log.d("MyGTIntentService", "onNotificationMessageClicked -> " + "appId = " + appid + "\ntaskId = " + taskid + "\nmessageId = "
                + messageid + "\npkg = " + pkg + "\nclientId = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = "
                + msg.getContent());
    }

    private void sendToHandler(String msg,int type){
        Message message = Message.obtain();
        message.what = type;
        message.obj = msg;
        AppState.getInstance().sendMessage(message);
    }

    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = 2131887140;

        switch (Integer.parseInt(code)) {
            case 0:
                text = 2131887139;
                break;

            case 20001:
                text = 2131887132;
                break;

            case 20002:
                text = 2131887134;
                break;

            case 20003:
                text = 2131887137;
                break;

            case 20004:
                text = 2131887138;
                break;

            case 20006:
                text = 2131887136;
                break;

            case 20008:
                text = 2131887135;
                break;

            case 20009:
                text = 2131887131;
                break;

            case 20010:
                text = 2131887133;
                break;

            default:
                break;
        }

        Log.d("MyGTIntentService", "set tag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMsg) {
        String sn = bindAliasCmdMsg.getSn();
        String code = bindAliasCmdMsg.getCode();

        int text = 2131887150;
        switch (Integer.parseInt(code)) {
            case 0:
                text = 2131887149;
                break;

            case 30001:
                text = 2131887145;
                break;

            case 30002:
                text = 2131887146;
                break;

            case 30003:
                text = 2131887147;
                break;

            case 30005:
                text = 2131887143;
                break;

            case 30006:
                text = 2131887144;
                break;

            case 30007:
                text = 2131887142;
                break;

            case 30008:
                text = 2131887148;
                break;

            default:
                break;
        }
        Log.d("MyGTIntentService", "bind alias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleUnbindAliasResult(UnBindAliasCmdMessage unbindAliasCmdMsg) {
        String sn = unbindAliasCmdMsg.getSn();
        String code = unbindAliasCmdMsg.getCode();

        int text = 2131887161;
        switch (Integer.parseInt(code)) {
            case 0:
                text = 2131887160;
                break;

            case 30001:
                text = 2131887156;
                break;

            case 30002:
                text = 2131887157;
                break;

            case 30003:
                text = 2131887158;
                break;

            case 30005:
                text = 2131887154;
                break;

            case 30006:
                text = 2131887155;
                break;

            case 30007:
                text = 2131887153;
                break;

            case 30008:
                text = 2131887159;
                break;

            default:
                break;
        }
        Log.d("MyGTIntentService", "unbind alias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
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
