/*
 * Shows the 3D loadout in a fullscreen activity. onCreate builds a DoomLoadoutGame from the
 * ModelManager's part list and embeds its LibGDX view in the layout's LinearLayout. An
 * indeterminate spinner is shown and hidden by the game's loading callbacks, and the game is
 * disposed in onDestroy.
 */
package com.tormetia.loadout.doom;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Work with LibGdx
 */
public class DoomLoadoutActivity extends AndroidApplication
        implements DoomLoadoutGame.OnLoadingListener {

    public static final String EXTRA_MODEL_NAME = "EXTRA_MODEL_NAME";
    private ProgressBar progressBar;

    private DoomLoadoutGame game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, since Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.model_main);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_center);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        game = new DoomLoadoutGame(ModelManager.getInstance().getListPartObject(), this);
        View view = initializeForView(game, new AndroidApplicationConfiguration());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        // Clears whatever the layout placed there so the LibGDX surface is the container's only
        // child.
        linearLayout.removeAllViews();
        linearLayout.addView(view);
    }

    @Override
    public void onStartedLoading() {
        // The game calls these from its render thread, so the visibility change is posted to the
        // UI thread, the only thread that may touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFinishedLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (game != null) {
            game.dispose();
        }
        super.onDestroy();
    }

}
