/*
 * Bound Android service that holds one MQTT callback connection with an SSL context. Once
 * connected it subscribes a topic list, and on request it publishes, resubscribes and
 * unsubscribes. Each non-empty incoming payload is passed to a single MQTTListener. Clients bind,
 * take the service from LocalBinder.getService, set the listener and call connect; publish,
 * resubscribe and unsubscribe do nothing until connect has created mqttClient. Connect, subscribe
 * and publish failures are only logged, and the listener hears of success through onConnected and
 * onSubscribed. All traffic uses QoS at most once.
 */
package com.fenlenix.smarthomeapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fenlenix.smarthomeapp.common.SslUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.ExtendedListener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class MQTTClientService extends Service {
    public static final String TAG = MQTTClientService.class.getSimpleName();

    /**
     * Stays null until connect gets past host and SSL setup; every other method checks it before
     * use.
     */
    private CallbackConnection mqttClient;
    /**
     * Read when each callback fires, so a listener set after connect still receives later events;
     * onDestroy clears it.
     */
    private MQTTListener listener;

    public class LocalBinder extends Binder {

        // 声明一个方法，getService。（提供给客户端调用）
        public MQTTClientService getService() {
            // 返回当前服务对象,这样我们就可在客户端端调用Service的公共方法了
            return MQTTClientService.this;
        }
    }

    /**
     * 与服务器建立连接
     *
     * @param host     ip和端口
     * @param userName 用户名
     * @param password 密码
     * @param clientId 客户端id
     * @param topics   订阅的主题
     */
    public void connect(String host, String userName, String password, String clientId, List<String> topics) {
        MQTT mqtt = new MQTT();
        mqtt.setVersion("3.1.1");//支持MQTT3.1.1版本
        mqtt.setUserName(userName);//用户名
        mqtt.setPassword(password);//密码
        mqtt.setKeepAlive((short) 60);//发送心跳包间隔
        mqtt.setClientId(clientId);//客户端id
        // An equal delay and maximum keep reconnect attempts one second apart instead of letting
        // them back off.
        mqtt.setReconnectDelay(1000);
        mqtt.setReconnectDelayMax(1000);
        try {
            mqtt.setHost(host);//Broker地址
            mqtt.setSslContext(SslUtil.createSslContext(getApplicationContext()));//开启SSL加密
        } catch (URISyntaxException e) {
            Log.e(TAG, "MQTT setHost error: " + e.getMessage());
            // On a bad host or an SSL setup error, connect returns before mqttClient is created,
            // so no connection exists and the listener is never told.
            return;
        } catch (Exception e) {
            Log.e(TAG, "MQTT setSsl error: " + e.getMessage());
            return;
        }
        mqttClient = mqtt.callbackConnection();//创建MQTT链接

        // 注册接收消息回调
        mqttClient.listener(new ExtendedListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "MQTT Client onConnected !");
                if (listener != null) listener.onConnected();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "MQTT Client onFailure:" + throwable.getMessage());
            }

            // Messages arrive on this variant together with an acknowledgement callback. The topic
            // is only logged, only non-empty bodies reach the listener, and every message is
            // acknowledged through drs.onSuccess, empty ones included.
            @Override
            public void onPublish(UTF8Buffer topicBuffer, Buffer payload, Callback<Callback<Void>> drs) {
                String topic = UTF8Buffer.decode(topicBuffer);
                String body = UTF8Buffer.decode(payload);
                Log.d(TAG, "MQTT Client onPublish: topic " + topic + " body " + body);
                if (!StringUtils.isEmpty(body)) {
                    if (listener != null) {
                        listener.onMessage(body);
                    }
                }
                drs.onSuccess(null);
            }

            @Override
            public void onDisconnected() {
                Log.e(TAG, "MQTT Client onDisconnected !");
            }

            // This variant only runs the acknowledgement it is given and does not pass the message
            // on.
            @Override
            public void onPublish(UTF8Buffer topicBuffer, Buffer payload, Runnable runnable) {
                runnable.run();
            }
        });

        // 连接服务器
        mqttClient.connect(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "MQTT Connect server Success !");
                // Subscribing waits for a successful connect; with a null or empty topic list
                // nothing is subscribed and onSubscribed never fires.
                if (topics != null && topics.size() != 0) {
                    Topic[] topicData = new Topic[topics.size()];
                    for (int i = 0; i < topics.size(); i++) {
                        // Each string becomes a UTF-8 Topic at QoS at most once, in list order.
                        topicData[i] = new Topic(Buffer.utf8(topics.get(i)), QoS.AT_MOST_ONCE);
                    }
                    // 订阅主题消息
                    mqttClient.subscribe(topicData, new Callback<byte[]>() {
                        @Override
                        public void onSuccess(byte[] qoses) {
                            // qoses holds the QoS the broker granted for each topic, logged as
                            // bytes.
                            Log.i(TAG, "MQTT Client Subscribe Success:" + Arrays.toString(qoses));
                            if (listener != null) listener.onSubscribed();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Log.e(TAG, "MQTT Client Subscribe Failure:" + throwable.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "MQTT Connect server Failure:" + throwable.getMessage());
            }
        });
    }

    /**
     * 订阅主题
     *
     * @param data 主题
     */
    public void resubscribe(List<String> data) {
        // Adds subscriptions on the live connection; a null or empty list, or having no connection
        // yet, does nothing.
        if (mqttClient != null && data != null && data.size() != 0) {
            // 订阅主题
            Topic[] topicData = new Topic[data.size()];
            for (int i = 0; i < data.size(); i++) {
                topicData[i] = new Topic(Buffer.utf8(data.get(i)), QoS.AT_MOST_ONCE);
            }
            mqttClient.subscribe(topicData, new Callback<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    Log.i(TAG, "MQTT Client reSubscribe Success:" + Arrays.toString(bytes));
                    if (listener != null) listener.onSubscribed();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.e(TAG, "MQTT Client reSubscribe Failure:" + throwable.getMessage());
                }
            });
        }
    }

    /**
     * 发布消息
     *
     * @param topic   主题
     * @param message 消息体
     */
    public void publish(String topic, String message) {
        if (mqttClient != null) {
            Log.i(TAG, "MQTT Client public topic:" + topic + ";message:" + message);
            // The body is sent as String.getBytes() in the platform default charset and is not
            // retained; a null message throws here.
            mqttClient.publish(topic, message.getBytes(), QoS.AT_MOST_ONCE, false, new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.i(TAG, "MQTT Client public Success:" + aVoid);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.i(TAG, "MQTT Client public Failure:" + throwable.getMessage());
                }
            });
        }
    }

    public void setListener(MQTTListener listener) {
        this.listener = listener;
    }

    public void unsubscribe(List<String> tipics) {
        // Same guards as resubscribe; each topic is turned into a UTF-8 buffer for the unsubscribe
        // request.
        if (mqttClient != null && tipics != null && tipics.size() != 0) {
            UTF8Buffer[] unTipics = new UTF8Buffer[tipics.size()];
            for (int i = 0; i < tipics.size(); i++) {
                unTipics[i] = Buffer.utf8(tipics.get(i));
            }
            mqttClient.unsubscribe(unTipics, new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.i(TAG, "MQTT Client unSubscribe Success:" + aVoid);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.e(TAG, "MQTT Client unSubscribe Failure:" + throwable.getMessage());
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(MQTTClientService.class.getName(), "onBind");
        // Each bind gets a new LocalBinder, but every binder returns this same service instance.
        return new MQTTClientService.LocalBinder();
    }

    @Override
    public void onDestroy() {
        this.stopSelf();
        // The listener is cleared before disconnecting, so callbacks that arrive during or after
        // the disconnect reach no client.
        listener = null;
        if (mqttClient != null) mqttClient.disconnect(null);
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

}
