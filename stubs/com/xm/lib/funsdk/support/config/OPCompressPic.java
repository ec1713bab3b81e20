// Stand-in for the XM camera SDK: thumbnail request of a record file (carries nothing here).
package com.xm.lib.funsdk.support.config;

public class OPCompressPic {
}
