// Stand-in for the XM camera SDK: the software-decoding OpenGL ES 2.0 video surface (a plain GLSurfaceView here).
package com.video.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLSurfaceView20 extends GLSurfaceView {
    public GLSurfaceView20(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
