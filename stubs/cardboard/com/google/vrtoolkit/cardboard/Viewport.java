/*
 * Stand-in for the Cardboard SDK's viewport, which no registry here serves: the headset is a
 * device. CardBoardAndroidApplication hands one to onFinishFrame each frame; it carries nothing.
 */
package com.google.vrtoolkit.cardboard;

public class Viewport {
}
