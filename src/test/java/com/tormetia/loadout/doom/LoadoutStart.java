package com.tormetia.loadout.doom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;
import com.tormetia.loadout.doom.model.PartObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (its name matches no test pattern, so the test run leaves it out):
 * Robolectric, the Android host here, resolves the manifest's launcher intent, starts that
 * activity as Android would, and this prints what the screen shows. The tests start the app
 * through launch() as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LoadoutStart {

    /** Starts the app as a new process would: no catalogue yet, then the launcher activity. */
    static MainActivity launch() throws Exception {
        Field instance = ModelManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainActivity) start(launcher).get();
    }

    /** Creates, starts and resumes the activity that an intent names, and lays out its screen. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** From a new launcher, switches on each given part with the given item, then opens a viewer. */
    static <T extends Activity> ActivityController<T> openViewer(int button, int... partsAndItems) throws Exception {
        MainActivity main = launch();
        List<PartObject> parts = ModelManager.getInstance().getListPartObject(main);
        for (int i = 0; i < partsAndItems.length; i += 2) {
            parts.get(partsAndItems[i]).setChecked(true);
            parts.get(partsAndItems[i]).setSelectedItem(partsAndItems[i + 1]);
        }
        main.findViewById(button).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** The model file behind each instance that a viewer draws. */
    static List<String> modelFiles(AssetManager assets, Array<ModelInstance> instances) {
        List<String> files = new ArrayList<>();
        for (ModelInstance instance : instances) {
            files.add(assets.getAssetFileName(instance.model));
        }
        return files;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        StringBuilder screen = new StringBuilder(main.getTitle()).append('\n');
        RecyclerView parts = (RecyclerView) main.findViewById(R.id.recyclerView);
        for (int i = 0; i < parts.getChildCount(); i++) {
            SwitchCompat part = (SwitchCompat) parts.getChildAt(i).findViewById(R.id.switchCompat);
            TextView item = (TextView) parts.getChildAt(i).findViewById(R.id.textView_item);
            screen.append(part.getText()).append(part.isChecked() ? "  [on]" : "  [off]");
            screen.append(item.getVisibility() == View.VISIBLE ? "  " + item.getText() : "").append('\n');
        }
        for (int button : new int[]{R.id.button_3d, R.id.button_cardboard}) {
            screen.append('[').append(((TextView) main.findViewById(button)).getText()).append("] ");
        }
        System.out.println(screen);
    }
}
