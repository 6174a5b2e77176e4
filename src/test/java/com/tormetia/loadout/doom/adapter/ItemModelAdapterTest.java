/*
 * Checks ItemModelAdapter on a plain activity. Each row shows its LModel's name resource, and a
 * tapped row hands its LModel to the listener. setModelList replaces the rows, and a tap on a row
 * still on screen is dropped until the next layout gives it a position. rowTexts idles the main
 * looper first, so the texts it reads reflect the latest list.
 */
package com.tormetia.loadout.doom.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tormetia.loadout.doom.R;
import com.tormetia.loadout.doom.model.LModel;
import com.tormetia.loadout.doom.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemModelAdapterTest {

    @Test
    public void showsSkinNamesHandsOnTappedModelAndSwapsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LModel pyre = new LModel("weapon_pyre.g3db", R.string.DOTA_Item_Pyre, Constant.RARITY_RARE);
        LModel shard = new LModel("weapon_demon_shard.g3db", R.string.DOTA_Item_Demon_Shard, Constant.RARITY_MYTHICAL);
        List<LModel> tapped = new ArrayList<>();
        // tapped::add records every model the adapter hands over, in the order they arrive.
        ItemModelAdapter adapter = new ItemModelAdapter(new LModel[]{pyre, shard}, tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        assertEquals(Arrays.asList("Pyre", "Demon Shard"), rowTexts(list));
        list.getChildAt(1).performClick();
        // Only the second row was tapped, so only the Demon Shard model is recorded.
        assertEquals(Arrays.asList(shard), tapped);

        LModel omoz = new LModel("weapon_eye_of_omoz.g3db", R.string.DOTA_Item_Eye_of_Omoz, Constant.RARITY_MYTHICAL);
        adapter.setModelList(new LModel[]{omoz});
        list.getChildAt(0).performClick(); // before the next layout the row has no position
        // The list is unchanged, which confirms that the tap on the stale row was dropped.
        assertEquals(Arrays.asList(shard), tapped);
        assertEquals(Arrays.asList("Eye of Omoz"), rowTexts(list));
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(shard, omoz), tapped);
    }

    /**
     * Idling lets the RecyclerView lay out after a list change before the name views are read.
     */
    private static List<String> rowTexts(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_name)).getText().toString());
        }
        return texts;
    }
}
