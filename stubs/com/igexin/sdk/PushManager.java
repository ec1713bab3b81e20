// Stand-in for the Getui push SDK: the SDK's entry; it hands a client id and pushed messages to the app's GTIntentService.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    /**
     * A fixed app id, unlike the SDK, which reads it from the manifest's meta-data.
     */
    private static final String APP_ID = "getui-standin";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentService;
    private String clientId;
    private int taskCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Goes online with this install's client id (made once, then kept in preferences).
     */
    public void initialize(Context context) {
        // Connects to no push server: the client id is a random local one, not one the Getui
        // service assigns.
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        goOnline();
    }

    /**
     * The service that receives the callbacks; once both this and initialize have been called it gets the
     * service pid, the client id and the online state.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        goOnline();
    }

    private void goOnline() {
        if (context != null && intentService != null) {
            deliver(GTIntentService.KIND_SERVICE_PID, Process.myPid());
            deliver(GTIntentService.KIND_CLIENT_ID, clientId);
            deliver(GTIntentService.KIND_ONLINE_STATE, true);
        }
    }

    /**
     * Receipt for a received message; its result comes back as a FeedbackCmdMessage (action 10006).
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (this.context == null || taskId == null || messageId == null) {
            return false;
        }
        deliver(GTIntentService.KIND_COMMAND_RESULT, new FeedbackCmdMessage(APP_ID, taskId, String.valueOf(actionId), "0", System.currentTimeMillis(), clientId));
        return true;
    }

    /**
     * Where a transmitted message from the push cloud arrives; it goes to the app's intent service.
     */
    public void receiveTransmission(byte[] payload) {
        if (context == null) {
            return;
        }
        taskCount++;
        deliver(GTIntentService.KIND_MESSAGE_DATA, new GTTransmitMessage(APP_ID, "task" + taskCount,
                UUID.randomUUID().toString().replace("-", ""), payload, context.getPackageName(), clientId));
    }

    private void deliver(int kind, Serializable data) {
        if (intentService != null) {
            context.startService(new Intent(context, intentService)
                    .putExtra(GTIntentService.EXTRA_KIND, kind)
                    .putExtra(GTIntentService.EXTRA_DATA, data));
        }
    }
}
