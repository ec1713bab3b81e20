// Stand-in for the XM camera SDK: the "StorageInfo" config (number of SD card partitions).
package com.xm.lib.funsdk.support.config;

public class StorageInfo {
    public int PartNumber;
}
