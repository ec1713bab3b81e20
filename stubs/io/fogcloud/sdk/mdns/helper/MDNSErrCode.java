// Stand-in for the FogCloud mDNS SDK: result codes.
package io.fogcloud.sdk.mdns.helper;

public class MDNSErrCode {
    /** Code passed with found devices. */
    public static final int MDNS_CODE = 8000;
}
