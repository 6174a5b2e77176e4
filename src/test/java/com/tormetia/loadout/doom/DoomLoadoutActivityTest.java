/*
 * Drives the 3D viewer after the launcher has switched on Head with item 2 and Weapon with item 5.
 * setUp opens the viewer through LoadoutStart.openViewer and wraps it in a SurfaceStandIn, whose
 * frames each test advances by hand. Between frames the tests read and set the game's loading,
 * enableRender, partObject and doLoadPart fields directly. Each check reads the progress bar, the
 * model file behind every drawn instance, and the draw calls in one frame.
 */
package com.tormetia.loadout.doom;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.backends.android.SurfaceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoomLoadoutActivityTest {
    /**
     * The base body comes first, then the checked parts in list order, which gives the three draw
     * calls per frame that the tests expect.
     */
    private static final List<String> FIRST_LOADED =
            Arrays.asList("base_body.g3db", "crownofgore_head_closed.g3db", "apocalypticfire_weapon.g3db");
    private ActivityController<DoomLoadoutActivity> controller;
    private DoomLoadoutGame game;
    private SurfaceStandIn surface;

    /** From the launcher, with Head and Weapon switched on and items chosen, opens the 3D viewer. */
    @Before
    public void setUp() throws Exception {
        // The arguments after the button are (part, item) pairs: part 0 (Head) takes item 2 and
        // part 4 (Weapon) takes item 5.
        controller = LoadoutStart.openViewer(R.id.button_3d, 0, 2, 4, 5);
        game = (DoomLoadoutGame) controller.get().getApplicationListener();
        surface = new SurfaceStandIn(controller.get());
    }

    private int progressBar() {
        return controller.get().findViewById(R.id.progressBar_center).getVisibility();
    }

    private List<String> instanceFiles() {
        return LoadoutStart.modelFiles(game.assets, game.instances);
    }

    /**
     * The draw counter only grows, so one frame's share is the count after the frame minus a
     * snapshot taken before it.
     */
    private int drawsInOneFrame() {
        int before = surface.gpu.drawCalls;
        surface.drawFrame();
        return surface.gpu.drawCalls - before;
    }

    @Test
    public void loadsAndDrawsBaseAndCheckedParts() throws Exception {
        // No frame has run yet, so loading is still under way and the bar shows.
        assertEquals(View.VISIBLE, progressBar());
        assertTrue(surface.drawUntil(() -> !game.loading));
        assertEquals(View.GONE, progressBar());
        assertEquals(FIRST_LOADED, instanceFiles());
        assertEquals(3, drawsInOneFrame());
    }

    @Test
    public void swapsPartModel() throws Exception {
        assertTrue(surface.drawUntil(() -> !game.loading));
        // Index 1 in the game's list is the Weapon, the second checked part, as the swapped file
        // below shows; doLoadPart[1] asks for that part to be reloaded on the next frame.
        game.partObject.get(1).setSelectedItem(1);
        game.doLoadPart[1] = true;
        surface.drawFrame();
        assertEquals(View.VISIBLE, progressBar());
        // The old weapon model is already unloaded while the new one is still loading.
        assertFalse(game.assets.isLoaded("apocalypticfire_weapon.g3db"));
        assertEquals("drawing waits for the new model", 0, drawsInOneFrame());

        // enableRender comes back on once the swap has finished loading.
        assertTrue(surface.drawUntil(() -> game.enableRender));
        assertEquals(View.GONE, progressBar());
        assertEquals(Arrays.asList("base_body.g3db", "crownofgore_head_closed.g3db", "weapon_pyre.g3db"),
                instanceFiles());
        assertEquals(3, drawsInOneFrame());
    }

    @Test
    public void swapRequestDuringFirstLoadIsIgnored() throws Exception {
        // A Head swap is requested before any frame has run; the first load never acts on it, so
        // the original head file stays.
        game.partObject.get(0).setSelectedItem(1);
        game.doLoadPart[0] = true;
        assertTrue(surface.drawUntil(() -> !game.loading));
        assertEquals(FIRST_LOADED, instanceFiles());
    }

    @Test
    public void pausesResumesExitsAndDisposes() throws Exception {
        assertTrue(surface.drawUntil(() -> !game.loading));
        // Pausing clears enableRender and frames draw nothing; resuming draws all three models
        // again without reloading them.
        controller.pause();
        assertFalse(game.enableRender);
        assertEquals(0, drawsInOneFrame());
        controller.resume();
        assertEquals(3, drawsInOneFrame());
        assertTrue(game.enableRender);

        // The activity reports finishing only after the main looper has run its pending work.
        game.exitApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Destroying the surface and running the activity down to destroy disposes everything: no
        // assets stay loaded and no instances remain.
        surface.destroy(() -> controller.pause().stop().destroy());
        assertEquals(0, game.assets.getLoadedAssets());
        assertEquals(0, game.instances.size);
    }
}
