/*
 * Adds nothing to the push SDK's PushService; it is that service under this app's package.
 */
package com.fenlenix.smarthomeapp.service;

import com.igexin.sdk.PushService;

public class MyGTPushService extends PushService {
}
