/*
 * Stand-in for the libGDX Cardboard extension's activity, which no registry here serves. It
 * starts libGDX as AndroidApplication does and plays the headset's part: each frame it calls
 * onNewFrame, onDrawEye for the left and then the right eye, and onFinishFrame; a tap on its view
 * calls onCardboardTrigger, and the surface going away calls onRendererShutdown.
 */
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

public class CardBoardAndroidApplication extends AndroidApplication {
    private final HeadTransform headTransform = new HeadTransform();
    private final Eye[] eyes = {new Eye(Eye.LEFT), new Eye(Eye.RIGHT)};
    private final Viewport viewport = new Viewport();

    public void initialize(final CardBoardApplicationListener listener, AndroidApplicationConfiguration config) {
        super.initialize(new ApplicationListener() {
            @Override
            public void create() {
                listener.create();
            }

            @Override
            public void resize(int width, int height) {
                listener.resize(width, height);
            }

            @Override
            public void render() {
                listener.render();
                listener.onNewFrame(headTransform);
                for (Eye eye : eyes) {
                    listener.onDrawEye(eye);
                }
                listener.onFinishFrame(viewport);
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.onRendererShutdown();
                listener.dispose();
            }
        }, config);

        // The view's touches still reach libGDX's input; a finished tap is the headset's trigger.
        graphics.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onCardboardTrigger();
                }
                return input.onTouch(view, event);
            }
        });
    }
}
