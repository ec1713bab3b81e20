/*
 * Discovers gateways on the local network over UDP. startSearch closes any previous task and
 * queues a new SearchTask on a single-thread executor. The task repeatedly broadcasts a framed
 * GwDiscover JSON request, blocks for a reply and parses it into a LANDeviceBean. Each device is
 * posted to the listener on the main thread. close() clears the listener, stops the loop and
 * closes the socket, which unblocks the pending receive so the executor thread can move on to the
 * next queued task.
 */
package com.fenlenix.smarthomeapp.net;

import android.os.Handler;
import android.os.Looper;

import com.fenlenix.smarthomeapp.bean.LANDeviceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.common.HexUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LanDeviceSearcher {

    /**
     * One thread runs tasks in submission order, so a new search starts only after the previous
     * run() has returned.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * currentTask is replaced by each startSearch; stopSearch closes it but leaves it set, so a
     * later startSearch closes it again before replacing it.
     */
    private static SearchTask currentTask = null;

    public static void stopSearch() {
        currentTask.close();
    }

    public static void startSearch(DeviceFoundListener listener) {
        if (currentTask != null) {
            // Closing the old task breaks its blocked receive, which frees the single executor
            // thread for the new task.
            currentTask.close();
        }
        currentTask = new SearchTask(listener);
        executor.execute(currentTask);
    }

    private static class SearchTask implements Runnable {

        private DeviceFoundListener listener;
        /**
         * socket and running are volatile because close() runs on the caller's thread while run()
         * uses them on the executor thread.
         */
        private volatile DatagramSocket socket;
        private volatile boolean running = true;

        public SearchTask(DeviceFoundListener listener) {
            this.listener = listener;
        }

        private byte[] buildRequest() {
            try {
                String json;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("method", "GwDiscover");
                jsonObject.put("serial", 0);
                json = jsonObject.toString();
                // Frame: "aa0x" header, payload length padded to 8 characters, then the JSON payload
                String len = HexUtil.toHexPadded(json.length(), 8);
                json = "aa" + "0x" + len + json;
                return json.getBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private LANDeviceBean parseResponse(String buffer) {
            // A valid frame must start with "aa" and be longer than the 12-character header.
            if (StringUtils.isEmpty(buffer) || buffer.length() <= 12 || !buffer.startsWith("aa")) {
                return null;
            }
            // Skip the 12-character frame header
            String responseJson = buffer.substring(12);
            JSONObject jsonObject;
            String method;
            String ip;
            String mac;
            String type;
            String softver;
            String hardver;

            try {
                jsonObject = new JSONObject(responseJson);
                method = jsonObject.getString("method");
                int result = jsonObject.getInt("result");
                // Only successful GwDiscover replies are accepted. getString and getInt throw on a
                // missing key, and the catch below turns that into null.
                if (result != 0 || !method.equals("GwDiscover")) {
                    return null;
                }
                jsonObject = jsonObject.getJSONObject("param");
                ip = jsonObject.getString("ip");
                mac = jsonObject.getString("id");
                type = jsonObject.has("type") ? jsonObject.getString("type") : null;
                if (StringUtils.isBlank(type)) {
                    // A missing or blank type falls back to "001001".
                    type = "001001";
                }
                softver = jsonObject.has("soft_ver") ? jsonObject.getString("soft_ver") : null;
                hardver = jsonObject.has("hard_ver") ? jsonObject.getString("hard_ver") : null;

                // A device needs both ip and id; if either is empty the method returns null.
                if (!StringUtils.isEmpty(ip) && !StringUtils.isEmpty(mac)) {
                    return new LANDeviceBean(ip, mac, type, DeviceHelper.getDeviceTypeName(type, AppState.getInstance().getActivity()), "1", softver, hardver);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        public void close() {
            listener = null;
            // Clearing listener and running first makes callbacks that are already posted skip
            // delivery.
            running = false;
            try {
                if (socket != null) {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                    socket.disconnect();
                    socket = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                socket = new DatagramSocket();
                // A timeout of 0 blocks receive indefinitely, so each loop round waits for a reply
                // before it sends again.
                socket.setSoTimeout(0);
                byte[] receiveBuffer = new byte[1024];
                byte[] sendBuffer = new byte[1024];

                DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                DatagramPacket sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, InetAddress.getByName(System.getProperty("smarthome.lan.broadcast", "255.255.255.255")), Integer.getInteger("smarthome.lan.port.discover", 10086));

                String responseContent;
                while (running) {
                    if (socket != null && !socket.isClosed()) {
                        // The request is rebuilt and reassigned to the packet on every round.
                        sendBuffer = buildRequest();
                        sendPacket.setData(sendBuffer);
                        socket.send(sendPacket);
                        // receive fills the 1024-byte buffer, and a longer datagram is truncated
                        // to that size.
                        socket.receive(receivePacket);
                        // Only the received length is decoded, so leftover bytes from earlier
                        // replies are ignored.
                        responseContent = new String(receiveBuffer, 0, receivePacket.getLength());
                        LANDeviceBean device = parseResponse(responseContent);
                        if (device != null) {
                            mainHandler.post(() -> {
                                // listener and running are checked again on the main thread
                                // because close() may have run after the post.
                                if (listener != null && running) {
                                    listener.onDeviceFound(device);
                                }
                            });
                        }
                        // Pauses 10 ms between rounds.
                        Thread.sleep(10);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (socket != null) {
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                        socket.disconnect();
                        socket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Invoked on the main thread for each parsed reply.
     */
    public interface DeviceFoundListener {
        void onDeviceFound(LANDeviceBean device);
    }


}
