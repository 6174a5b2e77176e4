/*
 * Stand-in for the libGDX Cardboard extension's listener, which no registry here serves: an
 * ApplicationListener that CardBoardAndroidApplication also calls once per frame, once per eye,
 * on the headset's trigger and when the renderer shuts down.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.ApplicationListener;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

public interface CardBoardApplicationListener extends ApplicationListener {
    void onNewFrame(HeadTransform headTransform);

    void onDrawEye(Eye eye);

    void onFinishFrame(Viewport viewport);

    void onRendererShutdown();

    void onCardboardTrigger();
}
