/*
 * Builds a new header map on every call, so callers may add entries without affecting other
 * requests.
 */
package com.fenlenix.smarthomeapp.common;

import com.fenlenix.smarthomeapp.model.LoginInfo;

import java.util.HashMap;

/**
 * Header maps for ApiService calls: base headers, plus the access token for signed-in calls.
 */
public class RequestHeaders {

    public static HashMap<String, String> getBaseHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = getBaseHeaders();
        LoginInfo info = AppState.getInstance().getLoginInfo();
        // The token header is added only when AppState holds a LoginInfo with a non-null token;
        // otherwise the map carries only Accept.
        if (info != null && info.getAccessToken() != null) {
            headers.put("accessToken", info.getAccessToken());
        }
        return headers;
    }
}
