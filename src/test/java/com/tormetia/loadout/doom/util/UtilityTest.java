/*
 * Checks Utility's store link and its rarity text. rateApp first starts a market: view intent;
 * once the package manager knows only a browser for the web page and unresolved intents fail, it
 * starts the web page instead. getStringFormatRarity wraps each rarity's label in a font tag of
 * its colour, with a fallback for other values. getCosmeticWithStyle joins an item name and a
 * style name.
 */
package com.tormetia.loadout.doom.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tormetia.loadout.doom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * JUnit makes a new test object for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void rateAppOpensStoreAppElseStorePage() {
        Utility.rateApp(activity);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tormetia.loadout.doom", store.getDataString());

        // With no app for market: links, only a browser takes the page.
        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.tormetia.loadout.doom"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        // With activity checking on, starting an intent that no activity resolves fails as it
        // would on a device, so the market intent fails and rateApp must fall back to the page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Utility.rateApp(activity);
        assertEquals(page.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rarityMarkupAndStyledName() {
        // Both arrays are indexed by the rarity value itself, in order from Common to Arcana.
        String[] colors = {"#B0C3D9", "#5E98D9", "#4B69FF", "#8847FF", "#D32CE6", "#EB4B4B", "#E4AE39", "#ADE55C"};
        String[] labels = {"Common", "Uncommon", "Rare", "Mythical", "Legendary", "Ancient", "Immortal", "Arcana"};
        for (int rarity = Constant.RARITY_COMMON; rarity <= Constant.RARITY_ARCANA; rarity++) {
            assertEquals("<font color='" + colors[rarity] + "'>" + labels[rarity] + "</font>",
                    Utility.getStringFormatRarity(activity, rarity));
        }
        // Base and any value past Arcana both give the Base label in the Common colour.
        for (int other : new int[]{Constant.RARITY_BASE, Constant.RARITY_ARCANA + 1}) {
            assertEquals("<font color='#B0C3D9'>Base</font>", Utility.getStringFormatRarity(activity, other));
        }
        // The style name follows the item name in parentheses.
        assertEquals("Crown of Gore (Closed)", Utility.getCosmeticWithStyle(activity,
                R.string.DOTA_Item_Crown_of_Gore, R.string.DOTA_Item_Crown_of_Hells_Helm_Style0));
    }
}
