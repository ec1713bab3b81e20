// Stand-in for the XM camera SDK: camera kinds (rotating camera, UFO camera).
package com.xm.lib.funsdk.support.models;

public enum FunDevType {
    EE_DEV_BOUTIQUEROTOT,
    EE_DEV_UFO,
    EE_DEV_UNKNOWN
}
