/*
 * Stand-in for Android's EGL context, on the test class path ahead of android-all: EGL10's
 * constants build one, and android-all's starts a native GL that cannot load outside
 * Robolectric's sandbox. This one holds no GL; GpuStandIn is the GPU.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
