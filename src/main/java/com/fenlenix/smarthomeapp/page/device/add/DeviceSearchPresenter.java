/*
 * Searches the local network for a device by UDP, using an ssid and password handed to
 * UdpPacketBuilder. startSearch runs two loops. One broadcasts packets sized from the builder's
 * values in repeated rounds, and the other waits on a reply port for a packet whose first byte is
 * the builder's marker. The shared searching flag ties them together: the listener clears it on a
 * matching reply, which also ends the broadcast loop, and stopSearch clears it and closes both
 * sockets. A matching reply's JSON goes to the view as id and versions; errors and malformed
 * replies become onSearchFailed.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.udp.UdpPacketBuilder;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import io.reactivex.Observable;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSearchPresenter extends BasePresenter<DeviceSearchView> {
    /**
     * Kept as fields so stopSearch can close them from outside the loops.
     */
    private DatagramSocket broadcastSocket;
    private DatagramSocket receiveSocket;
    /**
     * Read by both loops; they keep running only while it is true.
     */
    private boolean searching;
    /**
     * Set from the builder before broadcasting starts; the listener compares each reply's first
     * byte with it.
     */
    private char replyMarker;

    public DeviceSearchPresenter(DeviceSearchView deviceSearchView) {
        super(deviceSearchView);
    }


    /**
     * ssid and password go only to UdpPacketBuilder. The receive socket is created only when the
     * field is null, so a repeated call reuses an open one.
     */
    public void startSearch(String ssid, String password) {
        searching = true;
        final Observable<String> searchDev = Observable.create(emitter -> {
            // Contents are never set; only its size matters, because a packet length above 1500
            // makes DatagramPacket throw IllegalArgumentException, which ends the loop through
            // onError.
            byte[] sendBytes = new byte[1500];

            UdpPacketBuilder builder = new UdpPacketBuilder(ssid, password);

            try {
                broadcastSocket = new DatagramSocket();
                broadcastSocket.setBroadcast(true);
                int[] broadcastPort = builder.getPorts();
                replyMarker = builder.getReplyMarker();

                while (searching) {
                    if (null != broadcastSocket && !broadcastSocket.isClosed()) {
                        // each value is sent as the length of a broadcast packet
                        for (int port : broadcastPort) {
                            if (searching) {
                                // The destination is the limited broadcast address and port 10001
                                // unless the smarthome.lan.broadcast or
                                // smarthome.lan.port.provision system properties override them.
                                DatagramPacket send = new DatagramPacket(sendBytes, port, InetAddress.getByName(System.getProperty("smarthome.lan.broadcast", "255.255.255.255")), Integer.getInteger("smarthome.lan.port.provision", 10001));
                                broadcastSocket.send(send);
                                // Waits 20 ms between values and 100 ms after each round, so 10
                                // values take about 300 ms per round plus send time.
                                Thread.sleep(20);
                            } else {
                                break;
                            }
                        }
                        Thread.sleep(100);
                    }
                }
                // Completes once searching is false, whether because the listener matched a reply
                // or because stopSearch ran.
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            } finally {
                try {
                    if (null != broadcastSocket) {
                        if (!broadcastSocket.isClosed())
                            broadcastSocket.close();
                        broadcastSocket.disconnect();
                        broadcastSocket.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        subscribe(searchDev, new BaseObserver<String>(view, false) {
            @Override
            public void onFailure(String errorMsg) {
                // A broadcast failure stops the whole search, which also closes the receive socket
                // and so ends the listener.
                stopSearch();
            }

            @Override
            public void onSuccess(String result) {

            }
        });


        final Observable<String> listenToDev = Observable.create(emitter -> {
            byte[] receiveBuffer = new byte[1024];
            try {
                if (null == receiveSocket) {
                    // Created unbound so SO_REUSEADDR can be set before binding to the reply port,
                    // 10000 unless the smarthome.lan.port.reply property overrides it.
                    receiveSocket = new DatagramSocket(null);
                    receiveSocket.setReuseAddress(true);
                    receiveSocket.bind(new InetSocketAddress(Integer.getInteger("smarthome.lan.port.reply", 10000)));
                    // Timeout 0 makes receive block indefinitely; closing the socket from
                    // stopSearch makes it throw SocketException, which reaches the view as
                    // onSearchFailed.
                    receiveSocket.setSoTimeout(0);
                }
                DatagramPacket response = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                // Packets whose first byte is not the marker are ignored and receiving continues.
                while (true) {
                    if (searching) {
                        if (receiveSocket != null && !receiveSocket.isClosed()) {
                            receiveSocket.receive(response);
                            // a reply starts with the marker byte, the rest is the payload
                            if (receiveBuffer[0] == replyMarker) {
                                searching = false;
                                // Skips the marker byte: a 40-byte reply yields the 39 characters
                                // after it.
                                emitter.onNext(new String(receiveBuffer, 1, response.getLength() - 1));
                                emitter.onComplete();
                                break;
                            }
                        }
                    } else {
                        emitter.onComplete();
                        break;
                    }
                }
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            } finally {
                try {
                    if (null != receiveSocket) {
                        if (!receiveSocket.isClosed())
                            receiveSocket.close();
                        receiveSocket.disconnect();
                        receiveSocket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        subscribe(listenToDev, new BaseObserver<String>(view, false) {
            @Override
            public void onFailure(String errorMsg) {
                view.onSearchFailed();
            }

            @Override
            public void onSuccess(String result) {
                // Expects a JSON object with string keys id, soft_ver and hard_ver; a missing key
                // or malformed text throws JSONException and is reported as failure.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject result_json = new JSONObject(result);
                        String id = result_json.getString("id");
                        String soft_ver = result_json.getString("soft_ver");
                        String hard_ver = result_json.getString("hard_ver");
                        view.onDeviceFound(id, soft_ver, hard_ver);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.onSearchFailed();
                    }
                } else {
                    view.onSearchFailed();
                }
            }
        });
    }

    /**
     * Clears searching, then closes and nulls both sockets. The null checks mean a repeated call
     * only resets the flag.
     */
    public void stopSearch() {
        searching = false;
        try {
            if (null != broadcastSocket) {
                if (!broadcastSocket.isClosed())
                    broadcastSocket.close();
                broadcastSocket.disconnect();
                broadcastSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != receiveSocket) {
                if (!receiveSocket.isClosed())
                    receiveSocket.close();
                receiveSocket.disconnect();
                receiveSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
