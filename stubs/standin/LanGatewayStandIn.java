// Stand-in for the home gateway on the LAN (not the real device): UDP discovery, the WebSocket GetDevs and the
// Wi-Fi provisioning reply, all on 127.0.0.1. Not the real gateway.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/** A gateway answering GwDiscover, serving GetDevs over a minimal RFC 6455 text-frame server and a device taking Wi-Fi by packet lengths. */
public class LanGatewayStandIn {
    private static LanGatewayStandIn instance;

    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final DatagramSocket discover;
    private final DatagramSocket provision;
    private final ServerSocket ws;
    private final int replyPort;
    private final List<String> requests = new ArrayList<>();
    private String gatewayId;
    private JsonArray devs = new JsonArray();
    private String provisionedId;
    private String[] credentials;
    private final List<Integer> lengths = new ArrayList<>();

    /** The one stand-in of this process, with the app's LAN settings pointed at it. */
    public static synchronized LanGatewayStandIn get() throws IOException {
        if (instance == null) {
            instance = new LanGatewayStandIn();
        }
        instance.pointSettingsHere();
        return instance;
    }

    private LanGatewayStandIn() throws IOException {
        discover = new DatagramSocket(new InetSocketAddress(loopback, 0));
        provision = new DatagramSocket(new InetSocketAddress(loopback, 0));
        ws = new ServerSocket(0, 10, loopback);
        try (DatagramSocket free = new DatagramSocket(new InetSocketAddress(loopback, 0))) {
            replyPort = free.getLocalPort();
        }
        daemon(this::discoverLoop);
        daemon(this::provisionLoop);
        daemon(this::wsLoop);
    }

    public void pointSettingsHere() {
        System.setProperty("smarthome.lan.broadcast", "127.0.0.1");
        System.setProperty("smarthome.lan.port.discover", Integer.toString(discover.getLocalPort()));
        System.setProperty("smarthome.lan.port.ws", Integer.toString(ws.getLocalPort()));
        System.setProperty("smarthome.lan.port.provision", Integer.toString(provision.getLocalPort()));
        System.setProperty("smarthome.lan.port.reply", Integer.toString(replyPort));
    }

    /** The gateway answering discovery, the devices it reports to GetDevs ({id,type,state}), and the id a provisioned device reports (null: it stays silent). */
    public synchronized void reset(String gatewayId, JsonArray devs, String provisionedId) {
        this.gatewayId = gatewayId;
        this.devs = devs;
        this.provisionedId = provisionedId;
        credentials = null;
        requests.clear();
        lengths.clear();
    }

    /** Methods received so far (GwDiscover, GetDevs). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The SSID and password the provisioned device decoded, or null. */
    public synchronized String[] credentials() {
        return credentials;
    }

    private static void daemon(Runnable loop) {
        Thread thread = new Thread(loop, "lan-gateway-standin");
        thread.setDaemon(true);
        thread.start();
    }

    private static String frame(JsonObject json) {
        String text = json.toString();
        return "aa0x" + String.format(Locale.ENGLISH, "%08x", text.length()) + text;
    }

    private synchronized String answer(String request) {
        JsonObject in = JsonParser.parseString(request.substring(12)).getAsJsonObject();
        String method = in.get("method").getAsString();
        requests.add(method);
        JsonObject reply = new JsonObject();
        reply.addProperty("method", method);
        reply.addProperty("result", 0);
        JsonObject param = new JsonObject();
        if ("GwDiscover".equals(method)) {
            param.addProperty("ip", "127.0.0.1");
            param.addProperty("id", gatewayId);
            param.addProperty("type", "001001");
        } else {
            param.add("devs", devs);
        }
        reply.add("param", param);
        return frame(reply);
    }

    private void discoverLoop() {
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                discover.receive(in);
                byte[] out = answer(new String(buffer, 0, in.getLength(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                discover.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Decodes rounds of packet lengths (see UdpPacketBuilder) and answers marker + JSON to the reply port. */
    private void provisionLoop() {
        byte[] buffer = new byte[1500];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                provision.receive(in);
                byte[] reply = take(in.getLength());
                if (reply != null) {
                    provision.send(new DatagramPacket(reply, reply.length, loopback, replyPort));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized byte[] take(int length) {
        if (length == 1100) {
            lengths.clear();
        }
        lengths.add(length);
        if (lengths.get(0) != 1100 || lengths.size() < 3) {
            return null;
        }
        int ssidLength = lengths.get(2) - 1300;
        if (ssidLength < 0 || lengths.size() < 4 + ssidLength) {
            return null;
        }
        int passwordLength = lengths.get(3 + ssidLength) - 1400;
        if (passwordLength < 0 || lengths.size() < 4 + ssidLength + passwordLength) {
            return null;
        }
        credentials = new String[]{text(3, ssidLength), text(4 + ssidLength, passwordLength)};
        char marker = (char) (lengths.get(1) - 1200);
        lengths.clear();
        if (provisionedId == null) {
            return null;
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", provisionedId);
        device.addProperty("soft_ver", "2.0");
        device.addProperty("hard_ver", "1.1");
        return (marker + device.toString()).getBytes(StandardCharsets.UTF_8);
    }

    private String text(int from, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) (int) lengths.get(from + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void wsLoop() {
        while (true) {
            try {
                Socket socket = ws.accept();
                daemon(() -> serve(socket));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The handshake, then one reply per text frame until the client closes. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ENGLISH).startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(
                    (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            while (true) {
                int opcode = in.read() & 0x0f;
                int second = in.read();
                long length = second & 0x7f;
                if (length >= 126) {
                    length = readNumber(in, length == 126 ? 2 : 8);
                }
                // The four mask bytes are read for every frame without checking the mask bit in
                // the second byte, whereas RFC 6455 has a server close the connection when a
                // client frame arrives unmasked.
                byte[] mask = readBytes(in, 4);
                byte[] payload = readBytes(in, (int) length);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    writeFrame(out, 8, payload);
                    return;
                }
                // Only text frames get an answer: a ping (opcode 9) is read and dropped without
                // the pong RFC 6455 asks for, and a fragmented message is not joined, so each
                // fragment's opcode decides alone.
                if (opcode == 1) {
                    writeFrame(out, 1, answer(new String(payload, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        // Only the 7-bit and 16-bit length forms are written, so a payload of 65536 bytes or more
        // would get a wrong length; RFC 6455 uses code 127 with an 8-byte length there.
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static long readNumber(InputStream in, int bytes) throws IOException {
        long value = 0;
        for (byte b : readBytes(in, bytes)) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    private static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int n = 0; n < count; ) {
            int r = in.read(bytes, n, count - n);
            if (r < 0) {
                throw new IOException("closed");
            }
            n += r;
        }
        return bytes;
    }
}
