package com.tormetia.loadout.doom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tormetia.loadout.doom.adapter.ItemRecyclerViewAdapter;
import com.tormetia.loadout.doom.model.PartObject;
import com.tormetia.loadout.doom.util.DialogHelper;

/**
 * Launcher: lists every part as a switch with its selected item, picks a part's item from a
 * dialog, and opens the 3D and the Cardboard viewers on the checked parts.
 */
public class MainActivity extends AppCompatActivity
        implements ItemRecyclerViewAdapter.ItemRecyclerViewAdapterListener {

    private ItemRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This first call builds the catalogue that both viewers read through getListPartObject().
        adapter = new ItemRecyclerViewAdapter(ModelManager.getInstance().getListPartObject(this), this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        setViewerButton(R.id.button_3d, DoomLoadoutActivity.class);
        setViewerButton(R.id.button_cardboard, DoomLoadoutCardBoard.class);
    }

    private void setViewerButton(int buttonId, final Class<?> viewer) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, viewer));
            }
        });
    }

    @Override
    public void onItemClick(View view, final int position, final PartObject partObject,
                            boolean categoryIconPressed) {
        // Switching a part off changes nothing else; a tap on the item name or switching a part
        // on lets the user pick its item.
        if (!categoryIconPressed) {
            return;
        }
        DialogHelper.getAlertDialogList(this, partObject, new DialogHelper.AlertDialogListListener() {
            @Override
            public void clickedIndex(int index) {
                partObject.setSelectedItem(index);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void clickedCancel() {
            }
        });
    }
}
