/*
 * Renders the base body and one model per loadout part with LibGDX, and swaps a single part's
 * model while running. create queues every model in the AssetManager, and render polls it; the
 * first time everything is loaded, doneLoading builds and offsets all instances. To swap a part, a
 * caller sets partIndex and doLoadPart for it. render hands that to onLoadPart, which removes the
 * old instance and queues the newly selected model, and render later calls loadPart once the
 * loader finishes. Each start and end of loading is reported to the OnLoadingListener, and drawing
 * is paused while a part is being swapped.
 */
package com.tormetia.loadout.doom;

import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.utils.Array;
import com.tormetia.loadout.doom.model.PartObject;

import java.util.ArrayList;

public class DoomLoadoutGame
        implements ApplicationListener {
    /**
     * Reports load start and end; the calls come from the LibGDX render thread.
     */
    public interface OnLoadingListener {
        public void onStartedLoading();
        public void onFinishedLoading();
    }

    public static final String TAG = "Game";
    // All parts of the model share the same Y_COORDINATE
    public static final float Y_COORDINATE = -120f;

    public Environment environment;
    public PerspectiveCamera cam;
    public ModelBatch modelBatch;
    public CameraInputController camController;
    public Array<ModelInstance> instances = new Array<ModelInstance>();

    public AssetManager assets;
    public boolean loading;

    private ModelInstance modelInstanceBase;

    private Model modelPart[];
    private ModelInstance modelInstancePart[];
    private String[] loadedPart;

    /**
     * Per part, indexed like partObject: partEnable marks a queued swap for loadPart to finish,
     * loadPartInProgress blocks a new swap while one runs, and doLoadPart and partIndex carry a
     * swap request into render.
     */
    public boolean partEnable[];
    public boolean loadPartInProgress[];
    public boolean doLoadPart[];
    public int partIndex[];
    public ArrayList<PartObject> partObject;
    /**
     * Off during pause and while a part is being swapped; render then skips drawing.
     */
    public boolean enableRender;
    int size;

    // Listener to know whether loading is in progress
    private OnLoadingListener onLoadingListener;

    public static final String modelBaseString = "base_body.g3db";
    private Model model;

    public DoomLoadoutGame(ArrayList<PartObject> partObject,
                           OnLoadingListener onLoadingListener) {
        this.partObject = partObject;
        this.onLoadingListener = onLoadingListener;
        size = partObject.size();
        Log.e(TAG,"size = "+size);

        modelPart = new Model[size];
        modelInstancePart = new ModelInstance[size];
        loadedPart = new String[size];

        partEnable = new boolean[size];
        loadPartInProgress = new boolean[size];
        doLoadPart = new boolean[size];
        partIndex = new int[size];

    }

    @Override
    public void create() {
        for (int i =0; i<size; i++) {
            // Every part counts as in progress until doneLoading clears it, so onLoadPart drops
            // swap requests made during the initial load.
            loadPartInProgress[i] = true;
            partEnable[i] = false;
        }
        enableRender = true;

        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 1f, 1f, 1f, 1f));


        cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cam.position.set(1f, 35f, 350f);
        cam.lookAt(0,0,0);
        cam.near = 10f;
        cam.far = 700f;
        cam.update();

        camController = new CameraInputController(cam);
        // Installed as the input processor, so touch drags and pinches orbit and zoom the camera
        // around the origin.
        camController.pinchZoomFactor = 80;
        Gdx.input.setInputProcessor(camController);

        assets = new AssetManager();
        assets.load(modelBaseString, Model.class);

        for (int i =0; i<size; i++) {
            loadedPart[i] = partObject.get(i).getSelectedItem().getItemModelName();
            assets.load(loadedPart[i], Model.class);
        }
        onStartedLoading();
        loading = true;
        for (int i =0; i<size; i++) {
            doLoadPart[i] = false;
        }
    }

    private void doneLoading() {
        model = assets.get(modelBaseString, Model.class);
        modelInstanceBase = new ModelInstance(model);
        // Each instance is moved down 120 units along y. doneLoading and loadPart apply the same
        // offset so that a swapped part lines up with the base.
        modelInstanceBase.transform.translate(0f,Y_COORDINATE,0f);
        instances.add(modelInstanceBase);

        for (int i =0; i<size; i++) {
            modelPart[i] = assets.get(loadedPart[i], Model.class);
            modelInstancePart[i] = new ModelInstance(modelPart[i]);
            modelInstancePart[i].transform.translate(0f,Y_COORDINATE,0f);
            instances.add(modelInstancePart[i]);
        }
        onFinishedLoading();
        loading = false;
        for (int i =0; i<size; i++) {
            loadPartInProgress[i] = false;
        }
    }

    @Override
    public void render() {
        // assets.update returns true only when nothing is left queued. The first time, loading
        // routes to doneLoading; afterwards, any part with partEnable set has its newly loaded
        // model added.
        if (assets.update()) {
            if (loading)
                doneLoading();
            else
                for (int i=0; i<size; i++) {
                    if (partEnable[i])
                        loadPart(i);
                }
        }

        // Handles at most one swap request per frame and returns before drawing, so later requests
        // wait for later frames. partIndex is set to -1 afterwards, overwriting the value
        // onLoadPart stored.
        for (int i =0; i<size; i++) {
            if (doLoadPart[i]) {
                doLoadPart[i] = false;
                onLoadPart(partIndex[i], i);
                partIndex[i] = -1;
                return;
            }
        }

        if (enableRender) {
            camController.update();

            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            Gdx.gl.glClearColor(0.247f,0.247f,0.247f,1);

            modelBatch.begin(cam);
            modelBatch.render(instances, environment);
            modelBatch.end();
        }
    }

    @Override
    public void dispose() {
        modelBatch.dispose();
        instances.clear();
        assets.dispose();

        modelPart = null;
        modelInstancePart = null;
        loadedPart = null;
        partEnable = null;
        loadPartInProgress = null;
        doLoadPart = null;
        partIndex = null;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        enableRender = false;
    }

    @Override
    public void resume() {
        enableRender = true;
    }

    public void onLoadPart(int index, int part) {
        // Ignores a request while this part's previous load has not finished.
        if (loadPartInProgress[part]) {
            return;
        }

        loadPartInProgress[part] = true;
        enableRender = false;
        onStartedLoading();

        // Remove old
        partIndex[part] = getIndexOfPart(part);
        if (partIndex[part] == -1) {
            partIndex[part] = 0;
        }
        else {
            instances.removeIndex(partIndex[part]);
            modelInstancePart[part] = null;
            modelPart[part] = null;
            assets.unload(loadedPart[part]);
            // Load new
            loadedPart[part] = partObject.get(part).getSelectedItem().getItemModelName();
            assets.load(loadedPart[part], Model.class);
            // Tells render to call loadPart once assets.update reports the new model as loaded.
            partEnable[part] = true;
        }
    }

    /**
     * Mirrors doneLoading for a single part, appending it to the end of instances, then reverses
     * the flags onLoadPart set and re-enables drawing.
     */
    private void loadPart(int part) {
        modelPart[part] = assets.get(loadedPart[part], Model.class);
        modelInstancePart[part] = new ModelInstance(modelPart[part]);
        modelInstancePart[part].transform.translate(0f,Y_COORDINATE,0f);
        instances.add(modelInstancePart[part]);

        partEnable[part] = false;
        enableRender = true;
        loadPartInProgress[part] = false;
        onFinishedLoading();
    }

    public int getIndexOfPart(int part) {
        int index = -1;
        // The position is needed because removeIndex removes by index. Initially part 2 sits at 3,
        // after the base, but it shifts once an earlier part is swapped and re-appended at the
        // end.
        for (int i=0; i<instances.size; i++) {
            if ( modelInstancePart[part].equals(instances.get(i)) ) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void onStartedLoading() {
        if (onLoadingListener != null) {
            onLoadingListener.onStartedLoading();
        }
    }

    public void onFinishedLoading() {
        if (onLoadingListener != null) {
            onLoadingListener.onFinishedLoading();
        }
    }

    public void exitApplication() {
        Gdx.app.exit();
    }
}
