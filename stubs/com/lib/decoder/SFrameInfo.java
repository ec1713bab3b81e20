// Stand-in for the XM camera SDK: frame parameters handed to the decoder ([9]/[10] size, [11] frame rate, [15] codec).
package com.lib.decoder;

public class SFrameInfo {
    public int[] params = new int[16];
}
