/*
 * Shows the base body and each part's selected model stereoscopically on Cardboard. onCreate reads
 * the part list from ModelManager and sizes the per-part arrays before initialize starts the
 * LibGDX lifecycle, because create then queues the base and every part model in the AssetManager.
 * Each onDrawEye call polls the loader, turns the results into ModelInstances once everything has
 * finished, and draws the instance list with that eye's own view and projection. The Cardboard
 * trigger and both volume keys move the camera to a random point looking at the origin.
 */
package com.tormetia.loadout.doom;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.CardBoardAndroidApplication;
import com.badlogic.gdx.backends.android.CardBoardApplicationListener;
import com.badlogic.gdx.backends.android.CardboardCamera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;
import com.tormetia.loadout.doom.model.PartObject;

import java.util.ArrayList;
import java.util.Random;

public class DoomLoadoutCardBoard extends CardBoardAndroidApplication implements CardBoardApplicationListener {
    /**
     * Scale applied to randomVector's results; a radius of 0.75 times 250 gives the 187.5 also
     * used for the start position.
     */
    public static final float MULTIPLIER = 250;

    private CardboardCamera cam;
    private Environment environment;
    private ModelBatch modelBatch;

    public Array<ModelInstance> instances = new Array<ModelInstance>();

    private Model model;
    private ModelInstance modelInstance;

    private Model modelPart[];
    private ModelInstance modelPartInstance[];

    /**
     * Asset file names per part, kept so doneLoading fetches exactly the names that create queued.
     */
    private String[] loadedPart;

    private static final float Z_NEAR = 0.1f;
    private static final float Z_FAR = 1000;
    private static final float CAMERA_Z = 0.01f;

    AssetManager assets;
    /**
     * True from create until doneLoading has built the instances; it gates the polling in
     * onDrawEye.
     */
    boolean loading;

    ArrayList<PartObject> partObjectArrayList;
    int size;

    private static final String MODEL_NAME = "base_body.g3db";

    @Override
    public void create() {
        cam = new CardboardCamera();
        // Starts above and in front of the model, 187.5 up and 187.5 along z, looking at the
        // origin.
        cam.position.set(0f, 187.5f, 187.5f);
        cam.lookAt(0f, 0f, 0f);
        cam.near = Z_NEAR;
        cam.far = Z_FAR;

        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f));

        modelBatch = new ModelBatch();
        assets = new AssetManager();
        assets.load(MODEL_NAME, Model.class);

        // size and the arrays come from onCreate, which runs before initialize leads to create.
        for (int i =0; i<size; i++) {
            loadedPart[i] = partObjectArrayList.get(i).getSelectedItem().getItemModelName();
            assets.load(loadedPart[i], Model.class);
        }
        loading = true;
    }

    private void doneLoading() {
        model = assets.get(MODEL_NAME, Model.class);
        modelInstance = new ModelInstance(model);
        instances.add(modelInstance);

        // Instances end up in order: base first, then the parts in list order.
        for (int i =0; i<size; i++) {
            modelPart[i] = assets.get(loadedPart[i], Model.class);
            modelPartInstance[i] = new ModelInstance(modelPart[i]);
            instances.add(modelPartInstance[i]);
        }
        loading = false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        modelBatch.dispose();
        instances.clear();
        assets.dispose();
    }

    @Override
    public void onNewFrame(HeadTransform headTransform) {

    }

    @Override
    public void onDrawEye(Eye eye) {
        // This runs once per eye, so the loader is polled twice a frame. assets.update returns
        // true only when every queued model is loaded, and clearing loading keeps doneLoading from
        // running again.
        if (loading && assets.update())
            doneLoading();

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Each eye supplies its own view and a projection clipped to the same Z_NEAR and Z_FAR as
        // the camera, before update recomputes the camera's matrices.
        cam.setEyeViewAdjustMatrix(new Matrix4(eye.getEyeView()));
        float[] perspective = eye.getPerspective(Z_NEAR, Z_FAR);
        cam.setEyeProjection(new Matrix4(perspective));

        cam.update();

        modelBatch.begin(cam);
        modelBatch.render(instances, environment);
        modelBatch.end();
    }

    @Override
    public void onFinishFrame(Viewport viewport) {

    }

    @Override
    public void onRendererShutdown() {

    }

    @Override
    public void onCardboardTrigger() {
        changeView();
    }

    void changeView() {
        // The trigger and the keys come on the UI thread, so the camera is moved on the render
        // thread, between frames. A radius of 0.75 times MULTIPLIER 250 puts the camera 187.5
        // units from the origin, with both angles spanning about -π to π.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                cam.position.set(randomVector(0.75f, -3.14f, 3.14f));
                cam.lookAt(0f, 0f, 0f);
                cam.update();
            }
        });
    }

    // Returns a random point on a sphere of the given radius, scaled by MULTIPLIER.
    // Used to move the camera to a random position around the model.
    Vector3 randomVector(float radius, float min, float max) {
        Random rand = new Random();
        // s and t are drawn uniformly in [min, max). With s = 0, t = π/2 and radius 0.75, the
        // point is (187.5, 0, 0). Since sin²t(cos²s + sin²s) + cos²t = 1, every result lies
        // exactly radius × MULTIPLIER from the origin.
        float s = rand.nextFloat() * (max - min) + min;
        float t = rand.nextFloat() * (max - min) + min;
        float x = (float) (radius * Math.cos(s)* Math.sin(t)) * MULTIPLIER;
        float y = (float) (radius * Math.sin(s)* Math.sin(t)) * MULTIPLIER;
        float z = (float) (radius * Math.cos(t)) * MULTIPLIER;
        return new Vector3(x, y, z);
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        // Both volume keys move the camera on key-down and are reported handled on key-up too, so
        // neither reaches the system volume control; all other keys go to the default dispatch.
        boolean handled = true;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    changeView();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    changeView();
                }
                break;
            default:
                handled =  super.dispatchKeyEvent(event);
                break;
        }
        return handled;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partObjectArrayList = ModelManager.getInstance().getListPartObject();
        size = partObjectArrayList.size();
        // Arrays are sized here, before initialize, so that create and doneLoading can index them
        // by part.
        loadedPart = new String[size];
        modelPartInstance = new ModelInstance[size];
        modelPart = new Model[size];

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        initialize(this, config);
    }


}
