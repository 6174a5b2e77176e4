/*
 * Checks the launcher through the views a user touches. The seven part rows start switched off,
 * and a switch shows or hides the chosen item, asking for an item only when switched on. The item
 * dialog lists the part's items with the current one checked, and Cancel keeps that selection
 * while picking a row replaces it. Each button starts its viewer. Every test starts a fresh app
 * through LoadoutStart.launch, and the helpers idle the main looper before reading rows or dialogs
 * so that pending layout and dialog work has run.
 */
package com.tormetia.loadout.doom;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormetia.loadout.doom.adapter.ItemRecyclerViewAdapter;
import com.tormetia.loadout.doom.model.PartObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen 1000dp high lays out all seven rows as children at once, which the child count and
 * row() rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LauncherTest {
    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        main = LoadoutStart.launch();
        rows = (RecyclerView) main.findViewById(R.id.recyclerView);
    }

    /**
     * Idling first applies pending adapter updates, so the holder found matches the current row
     * and its text.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private SwitchCompat partSwitch(int position) {
        return (SwitchCompat) row(position).findViewById(R.id.switchCompat);
    }

    private TextView itemName(int position) {
        return (TextView) row(position).findViewById(R.id.textView_item);
    }

    /**
     * Reads the catalogue through ModelManager, the same call MainActivity uses to fill the
     * adapter, so model state and row views can be compared.
     */
    private PartObject part(int position) {
        return ModelManager.getInstance().getListPartObject(main).get(position);
    }

    private AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchListsSevenPartsAllOff() {
        assertEquals("Loadout", main.getTitle());
        String[] names = {"Head", "Shoulder", "Back", "Arms", "Weapon", "Belt", "Tail"};
        assertEquals(names.length, rows.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], partSwitch(i).getText());
            assertFalse(partSwitch(i).isChecked());
            assertEquals(View.GONE, itemName(i).getVisibility());
        }
    }

    @Test
    public void switchShowsAndHidesSelectedItem() {
        partSwitch(1).performClick();
        // Switching a part on offers its items; Cancel keeps the selection.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(part(1).isChecked());
        assertEquals(View.VISIBLE, itemName(1).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imageView).getVisibility());
        assertEquals(part(1).getSelectedItemName(), itemName(1).getText());

        // Switching off hides the item name and icon; the latest dialog is still the one cancelled
        // above, and it must not show again.
        partSwitch(1).performClick();
        assertFalse(part(1).isChecked());
        assertEquals(View.GONE, itemName(1).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.imageView).getVisibility());
        assertFalse("switching off asks nothing", dialog().isShowing());

        // These row views are kept before the adapter's list is set again, so the taps below go to
        // rows that have no position yet.
        SwitchCompat head = partSwitch(0);
        TextView headItem = itemName(0);
        ((ItemRecyclerViewAdapter) rows.getAdapter()).setPartObjectList(ModelManager.getInstance().getListPartObject(main));
        // Before the next layout the rows have no position, so these taps are dropped.
        head.performClick();
        headItem.performClick();
        // Neither the model nor the relaid switch is checked, which shows that both taps were
        // dropped.
        assertFalse(part(0).isChecked());
        assertFalse(partSwitch(0).isChecked());
    }

    @Test
    public void itemDialogPicksOrKeepsItem() {
        PartObject weapon = part(4);
        // The selection is set before switching on, so the dialog must open with item 3 already
        // checked.
        weapon.setSelectedItem(3);
        partSwitch(4).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A tap on the item name opens the item dialog again, with one entry per item in the
        // part's order.
        itemName(4).performClick();
        ListView items = dialog().getListView();
        assertEquals(weapon.getItemObjectSize(), items.getCount());
        for (int i = 0; i < items.getCount(); i++) {
            assertEquals(weapon.getItemObjectArray().get(i).getItemName(), items.getItemAtPosition(i));
        }
        assertEquals(3, items.getCheckedItemPosition());
        // Cancel keeps index 3, and the row shows that item's name.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, weapon.getSelectedIndex());
        assertEquals("Last Judgment", itemName(4).getText());

        itemName(4).performClick();
        // Picking position 7 closes the dialog, stores the index and refreshes the row through
        // MainActivity's clickedIndex.
        dialog().getListView().performItemClick(null, 7, 7);
        assertFalse(dialog().isShowing());
        assertEquals(7, weapon.getSelectedIndex());
        assertEquals("Eye of Omoz", itemName(4).getText());
    }

    @Test
    public void buttonsStartViewers() {
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // Cardboard viewer's intent.
        main.findViewById(R.id.button_3d).performClick();
        assertEquals(DoomLoadoutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.button_cardboard).performClick();
        assertEquals(DoomLoadoutCardBoard.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
