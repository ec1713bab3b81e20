// Stand-in for the Getui push SDK: the app's push receiver; the SDK starts it with an Intent and it calls the matching callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_KIND = "com.igexin.sdk.KIND";
    static final String EXTRA_DATA = "com.igexin.sdk.DATA";
    static final int KIND_SERVICE_PID = 1;
    static final int KIND_CLIENT_ID = 2;
    static final int KIND_ONLINE_STATE = 3;
    static final int KIND_MESSAGE_DATA = 4;
    static final int KIND_COMMAND_RESULT = 5;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Object data = intent.getSerializableExtra(EXTRA_DATA);
            // No kind here leads to onNotificationMessageArrived or onNotificationMessageClicked,
            // so this stub never calls them, unlike the Getui SDK, which calls them when a
            // notification message arrives or is clicked.
            switch (intent.getIntExtra(EXTRA_KIND, 0)) {
                case KIND_SERVICE_PID:
                    onReceiveServicePid(this, (Integer) data);
                    break;
                case KIND_CLIENT_ID:
                    onReceiveClientId(this, (String) data);
                    break;
                case KIND_ONLINE_STATE:
                    onReceiveOnlineState(this, (Boolean) data);
                    break;
                case KIND_MESSAGE_DATA:
                    onReceiveMessageData(this, (GTTransmitMessage) data);
                    break;
                case KIND_COMMAND_RESULT:
                    onReceiveCommandResult(this, (GTCmdMessage) data);
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
