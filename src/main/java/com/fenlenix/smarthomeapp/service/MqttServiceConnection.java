/*
 * Binds to MQTTClientService and carries the broker settings, topic list and listener across the
 * asynchronous bind. Until onServiceConnected runs, publish does nothing and updateTopics only
 * stores the topics. Once bound, the stored listener and topics are handed to the service and
 * connect is called. After that, updateTopics unsubscribes the old list and resubscribes to the
 * new one whenever the two differ.
 */
package com.fenlenix.smarthomeapp.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.List;

public class MqttServiceConnection implements ServiceConnection {
    private MQTTClientService mqttService;
    private MQTTListener listener;
    private String clientId;
    private String username;
    private String password;
    private String serverUrl;
    private List<String> topics;

    public MqttServiceConnection(String serverUrl, String username, String password, String clientId, List<String> topics) {
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
        this.topics = topics;
    }

    /**
     * Order is ignored, so [a,b] and [b,a] count as the same. Lists of different sizes never
     * match. Two null lists match; one null list does not.
     */
    private boolean isSameTopics(List<String> oldTopics, List<String> newTopics) {
        boolean result = true;
        if (oldTopics == null && newTopics == null) {
            return result;
        }
        else if (oldTopics == null || newTopics == null) {
            return false;
        }
        if (oldTopics.size() != newTopics.size()
                || !oldTopics.containsAll(newTopics))
            return false;
        return result;
    }

    /**
     * Returns true when a resubscribe happened or when not yet bound; when not bound the new
     * topics are stored, so connect uses them.
     */
    public boolean updateTopics(List<String> topics) {
        if (mqttService != null) {
            if (!isSameTopics(this.topics, topics)) {
                // Unsubscribes with the old list before the field is overwritten, so the service
                // drops the list it was last given.
                mqttService.unsubscribe(this.topics);
                this.topics = topics;
                mqttService.resubscribe(topics);
                return true;
            }
            return false;
        }
        this.topics = topics;
        return true;
    }

    public void publish(String topic, String message) {
        if (mqttService != null) {
            mqttService.publish(topic, message);
        }
    }

    /**
     * The listener reaches the service only in onServiceConnected, so it must be set before the
     * bind completes. A later call stores it but does not forward it.
     */
    public void setListener(MQTTListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the binder to be MQTTClientService's LocalBinder; any other binder
        // throws ClassCastException.
        MQTTClientService.LocalBinder binder = (MQTTClientService.LocalBinder) service;
        mqttService = binder.getService();
        // The listener is set before connect, so callbacks raised while connecting already have
        // it.
        mqttService.setListener(listener);
        mqttService.connect(serverUrl, username, password, clientId, topics);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
