/*
 * Opens the Cardboard viewer with Back on item 1 and Tail on item 2, and waits for the first load.
 * It then checks that each frame draws the three models once per eye and that drawing the left eye
 * changes the camera's view. Finally it checks that a finished tap and each volume key move the
 * camera around the model, and that another key does not. The private camera is read through
 * reflection, so the test sees the same object the viewer draws with.
 */
package com.tormetia.loadout.doom;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.SurfaceStandIn;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.google.vrtoolkit.cardboard.Eye;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DoomLoadoutCardBoardTest {

    @Test
    public void drawsEachEyeAndMovesCameraOnTriggerAndVolumeKeys() throws Exception {
        final DoomLoadoutCardBoard cardboard =
                (DoomLoadoutCardBoard) LoadoutStart.openViewer(R.id.button_cardboard, 2, 1, 6, 2).get();
        SurfaceStandIn surface = new SurfaceStandIn(cardboard);

        assertTrue(surface.drawUntil(() -> !cardboard.loading));
        assertEquals(Arrays.asList("base_body.g3db", "apocalypticfire_back.g3db", "defilement_tail.g3db"),
                LoadoutStart.modelFiles(cardboard.assets, cardboard.instances));
        int before = surface.gpu.drawCalls;
        surface.drawFrame();
        assertEquals("three models for each of two eyes", 6, surface.gpu.drawCalls - before);

        // cam is private to the viewer, so it is read through reflection.
        Field field = DoomLoadoutCardBoard.class.getDeclaredField("cam");
        field.setAccessible(true);
        Camera cam = (Camera) field.get(cardboard);
        // CardBoardAndroidApplication draws the left eye and then the right, so after a frame the
        // camera holds the right eye's view; drawing the left eye again must change it.
        Matrix4 rightEyeView = new Matrix4(cam.view);
        cardboard.onDrawEye(new Eye(Eye.LEFT));
        assertFalse(Arrays.equals(rightEyeView.val, cam.view.val));

        View view = ((AndroidGraphics) cardboard.getGraphics()).getView();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The start position is taken after the down event, so any move comes from the up event,
        // which CardBoardAndroidApplication turns into the trigger.
        Vector3 from = cam.position.cpy();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        surface.drawFrame();
        assertMovedAroundModel(cam, from);
        // Both volume keys must be consumed and must each move the camera; KEYCODE_A below must
        // leave the camera where it was.
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            from = cam.position.cpy();
            assertTrue(cardboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            surface.drawFrame();
            assertMovedAroundModel(cam, from);
        }
        from = cam.position.cpy();
        cardboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        surface.drawFrame();
        assertEquals(from, cam.position);
    }

    /**
     * After a move the camera sits on a sphere of radius 187.5 about the origin and faces it. Its
     * direction is the negated unit position, so adding the two gives zero: a position of (0, 0,
     * 187.5) needs a direction of (0, 0, -1).
     */
    private static void assertMovedAroundModel(Camera cam, Vector3 from) {
        assertNotEquals(from, cam.position);
        assertEquals(187.5f, cam.position.len(), 0.01f);
        assertEquals("looks at the origin", 0f, cam.direction.cpy().add(cam.position.cpy().nor()).len(), 0.001f);
    }
}
