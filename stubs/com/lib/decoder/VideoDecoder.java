// Stand-in for the XM camera SDK: the hardware-decoding video surface (a plain GLSurfaceView here).
package com.lib.decoder;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class VideoDecoder extends GLSurfaceView {
    public VideoDecoder(Context context) {
        super(context);
    }
}
