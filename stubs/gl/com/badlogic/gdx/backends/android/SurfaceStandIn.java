/*
 * Stand-in for GLSurfaceView's render thread, which never draws a frame under Robolectric. It
 * gives an activity's AndroidGraphics the GPU stand-in, creates and sizes the surface (libGDX's
 * create() and resize()), draws frames on the caller's thread, and draws the frame that
 * AndroidGraphics.destroy() waits for from a thread of its own, as the GL thread would.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.util.concurrent.Callable;

import javax.microedition.khronos.opengles.GL10;

public class SurfaceStandIn {
    public final GpuStandIn gpu = new GpuStandIn();
    private final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) gpu.gl;

    public SurfaceStandIn(AndroidApplication app) {
        graphics = app.graphics;
        graphics.setGL20((GL20) gpu.gl);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 800, 480);
    }

    public void drawFrame() {
        graphics.onDrawFrame(gl10);
    }

    /** Draws frames until done() holds, for at most ten seconds; returns whether it held. */
    public boolean drawUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(1)) {
            drawFrame();
            if (done.call()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the step that destroys the activity while another thread draws the frame it waits for. */
    public void destroy(Runnable step) throws InterruptedException {
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                    if (graphics.destroy) {
                        drawFrame();
                        return;
                    }
                    Thread.yield();
                }
            }
        });
        glThread.start();
        step.run();
        glThread.join();
    }
}
