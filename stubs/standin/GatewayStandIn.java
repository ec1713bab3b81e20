// Stand-in for the home's gateway on MQTT, with the broker it talks through (Moquette, in this JVM on 127.0.0.1).
// It keeps each device's attributes and state in memory and answers the app's requests as a gateway would. Not
// the real gateway.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** The MQTT broker, and the gateway that answers GetDevAttr and DevCtrl on its request topics. */
public class GatewayStandIn extends AbstractInterceptHandler {
    private static GatewayStandIn instance;

    private final Server broker = new Server();
    private final String url;
    private final Map<String, JsonObject> attrs = new HashMap<>();
    private final Map<String, Integer> states = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();

    /** The one broker and gateway of this process, started on a free port. */
    public static synchronized GatewayStandIn get() throws IOException {
        if (instance == null) {
            instance = new GatewayStandIn();
        }
        return instance;
    }

    private GatewayStandIn() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config), Collections.singletonList(this));
        url = "tcp://127.0.0.1:" + port;
    }

    public String url() {
        return url;
    }

    /** Points the app's broker setting at this broker. */
    public GatewayStandIn pointSettingsHere() {
        System.setProperty("smarthome.mqtt.url", url);
        return this;
    }

    /** Back to the cloud stand-in's devices, all online; a light switch starts off. */
    public synchronized void reset() throws IOException {
        attrs.clear();
        states.clear();
        requests.clear();
        for (JsonObject device : CloudStandIn.get().devices()) {
            add(device.get("devId").getAsString(), device.get("typeId").getAsString());
        }
    }

    private void add(String id, String type) {
        JsonObject attr = new JsonObject();
        if (type.equals("002001")) {
            attr.addProperty("on_off", "0");
        }
        attrs.put(id, attr);
        states.put(id, 1);
    }

    /** The requests the app published, oldest first. */
    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    /** A copy of the attributes the gateway holds for a device. */
    public synchronized JsonObject attr(String id) {
        return attrs.get(id).deepCopy();
    }

    /** Sets attributes the gateway holds for a device (key, value, ...), adding the device, online, if it is new. */
    public synchronized void setAttr(String id, String... pairs) {
        attrs.computeIfAbsent(id, k -> new JsonObject());
        states.putIfAbsent(id, 1);
        for (int i = 0; i < pairs.length; i += 2) {
            attrs.get(id).addProperty(pairs[i], pairs[i + 1]);
        }
    }

    /** A device goes on or off line (1 / 0): the gateway publishes DevState. */
    public synchronized void setState(String id, int state) {
        states.put(id, state);
        push("DevState", obj("id", id, "state", state));
    }

    /** A sub-device joins the network: the gateway publishes DevAdd. */
    public synchronized void devAdd(String id, String type) {
        add(id, type);
        push("DevAdd", obj("id", id, "type", type, "soft_ver", "1.0", "hard_ver", "1.0"));
    }

    /** Publishes a push (result 0) on the topic the app hears it on: DevState, DevAdd, DevAttr, IftttNew, DevListNew, FamilyChange. */
    public void push(String method, JsonObject param) {
        String hub = "tops/gateway/" + CloudStandIn.HUB_ID;
        String topic = method.equals("DevState") ? hub + "/post/state" : method.equals("IftttNew") ? hub + "/system/service"
                : method.equals("DevListNew") || method.equals("FamilyChange") ? "tops/user/" + CloudStandIn.USER_ID + "/post/service"
                : hub + "/post/service";
        JsonObject message = obj("method", method, "serial", 0, "result", 0);
        message.add("param", param);
        publish(topic, message);
    }

    private void publish(String topic, JsonObject message) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(message.toString(), StandardCharsets.UTF_8)).build(), "gateway-standin");
    }

    @Override
    public String getID() {
        return "gateway-standin";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
    }

    @Override
    public void onPublish(InterceptPublishMessage msg) {
        String topic = msg.getTopicName();
        if (!topic.startsWith("tops/gateway/") || !topic.endsWith("/request/service")) {
            return;
        }
        JsonObject request = JsonParser.parseString(msg.getPayload().toString(StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (this) {
            requests.add(request);
            answer(topic.substring(0, topic.length() - "/request/service".length()), request);
        }
    }

    private void answer(String gateway, JsonObject request) {
        String method = request.get("method").getAsString();
        String client = "tops/client/" + request.get("clientId").getAsString() + "/response";
        JsonObject param = request.getAsJsonObject("param");
        if (method.equals("GetDevAttr")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : param.getAsJsonArray("ids")) {
                if (attrs.containsKey(id.getAsString())) {
                    JsonObject item = obj("id", id.getAsString());
                    item.add("attr", attrs.get(id.getAsString()).deepCopy());
                    list.add(item);
                }
            }
            JsonObject reply = obj("method", method, "serial", request.get("serial").getAsInt(), "result", 0);
            reply.add("param", new JsonObject());
            reply.getAsJsonObject("param").add("list", list);
            publish(client, reply);
        } else if (method.equals("DevCtrl")) {
            String id = param.get("id").getAsString();
            boolean done = attrs.containsKey(id) && states.get(id) == 1;
            JsonObject reply = obj("method", method, "serial", request.get("serial").getAsInt(), "result", done ? 0 : 1);
            reply.add("param", obj("id", id));
            publish(client, reply);
            if (done) {
                JsonObject attr = attrs.get(id);
                for (Map.Entry<String, JsonElement> e : param.getAsJsonObject("attr").entrySet()) {
                    attr.add(e.getKey(), e.getValue());
                }
                if (param.getAsJsonObject("attr").has("reset") || param.getAsJsonObject("attr").has("resume")) {
                    attr.addProperty("alarm", "0");
                }
                if (attr.has("learn_cmd")) {
                    attr.addProperty("learn_ret", "1");
                }
                JsonObject changed = obj("id", id);
                changed.add("attr", attr.deepCopy());
                JsonObject message = obj("method", "DevAttr", "serial", 0);
                message.add("param", changed);
                publish(gateway + "/post/service", message);
            }
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Number) {
                object.addProperty((String) pairs[i], (Number) pairs[i + 1]);
            } else {
                object.addProperty((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return object;
    }
}
