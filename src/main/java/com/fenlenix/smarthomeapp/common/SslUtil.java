package com.fenlenix.smarthomeapp.common;

import android.content.Context;

import javax.net.ssl.SSLContext;

/**
 * TLS for the ssl:// MQTT broker, trusting the platform's CA certificates.
 */
public class SslUtil {

    public static SSLContext createSslContext(Context context) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null arguments select the default key managers, trust store and random source.
        sslContext.init(null, null, null);
        return sslContext;
    }
}
