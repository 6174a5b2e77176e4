/*
 * Stand-in for the Cardboard SDK's head pose, which no registry here serves: the headset is a
 * device. CardBoardAndroidApplication hands one to onNewFrame each frame; it carries nothing.
 */
package com.google.vrtoolkit.cardboard;

public class HeadTransform {
}
