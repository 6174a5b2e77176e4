/*
 * Stand-in for the Cardboard SDK's eye, which no registry here serves: the headset is a device.
 * Its view matrix moves the scene by half an interpupillary distance to the eye's side, and its
 * perspective is a real projection for the eye's field of view. Matrices are column-major.
 */
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public class Eye {
    public static final int LEFT = -1;
    public static final int RIGHT = 1;

    private static final float INTERPUPILLARY_DISTANCE = 0.064f;
    private static final float FIELD_OF_VIEW = 90f;

    private final float[] eyeView = new float[16];

    public Eye(int side) {
        Matrix.setIdentityM(eyeView, 0);
        Matrix.translateM(eyeView, 0, -side * INTERPUPILLARY_DISTANCE / 2, 0f, 0f);
    }

    public float[] getEyeView() {
        return eyeView;
    }

    public float[] getPerspective(float zNear, float zFar) {
        float[] perspective = new float[16];
        Matrix.perspectiveM(perspective, 0, FIELD_OF_VIEW, 1f, zNear, zFar);
        return perspective;
    }
}
