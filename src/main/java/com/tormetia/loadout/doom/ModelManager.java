/*
 * Builds, once per process, the catalogue of wearable parts and their selectable items, and hands
 * out filtered views of it. A single shared instance from getInstance holds the catalogue in
 * listPartObject. The Context overload of getListPartObject fills that field on its first call
 * with seven PartObjects, each holding ItemObjects made of a display name from string resources, a
 * .g3db model file name and an integer. The no-argument overload reads the same field and returns
 * the checked parts. It yields null until the Context overload has run, so callers must call that
 * one first.
 */
package com.tormetia.loadout.doom;

import android.content.Context;
import android.util.Log;

import com.tormetia.loadout.doom.model.ItemObject;
import com.tormetia.loadout.doom.model.PartObject;
import com.tormetia.loadout.doom.util.Utility;

import java.util.ArrayList;
import java.util.Random;

public class ModelManager {
    private static final String TAG = ModelManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one
     * catalogue.
     */
    private static ModelManager INSTANCE = null;

    /**
     * Stays null until getListPartObject(Context) builds it. After that it is never rebuilt, so
     * the strings are resolved with whatever Context and locale were current on that first call.
     */
    private ArrayList<PartObject> listPartObject;

    /**
     * Lazy creation. The first call constructs the manager and every later call returns that same
     * object, which keeps the cached listPartObject shared across callers.
     */
    public static ModelManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ModelManager();
        }
        return INSTANCE;
    }

    /**
     * Builds the catalogue only when the cache is null and otherwise returns the cached list
     * unchanged. The Context c is used only for string lookups during that first build. It returns
     * the same list object the field holds, so changes the caller makes to it, such as selections
     * or checks, are seen by the no-argument overload.
     */
    public ArrayList<PartObject> getListPartObject(Context c) {
        if (listPartObject == null) {
            // Each part's list starts with a base entry at index 0 whose integer is -1. The other
            // entries use integers from 0 to 3, so -1 marks only the base entry in every list.
            ArrayList<ItemObject> head_array = new ArrayList<ItemObject>();
            // The base entry's display name joins two resources with a space: the rarity_base
            // string, then the wearable type for this part.
            head_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Head), "base_head.g3db", -1));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Steel_Horns_of_Apocalyptic_Fire),
                    "apocalypticfire_head.g3db", 1));
            // Crown of Gore appears twice, once per style. Each entry's name comes from
            // Utility.getCosmeticWithStyle given the item and style string ids, and each style has
            // its own model file, closed or open.
            head_array.add(new ItemObject(Utility.getCosmeticWithStyle(c, R.string.DOTA_Item_Crown_of_Gore,
                    R.string.DOTA_Item_Crown_of_Hells_Helm_Style0), "crownofgore_head_closed.g3db", 3));
            head_array.add(new ItemObject(Utility.getCosmeticWithStyle(c, R.string.DOTA_Item_Crown_of_Gore,
                    R.string.DOTA_Item_Crown_of_Hells_Helm_Style1), "crownofgore_head_open.g3db", 3));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Crown_of_Omoz), "crownofomoz_head.g3db",
                    2));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Horns_of_the_Eleven_Curses),
                    "elevencurses_head.g3db", 1));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Helm_of_Eternal_Fire),
                    "eternalfire_head.g3db", 2));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Helm_of_Impending_Transgressions),
                    "impending_head.g3db", 1));
            head_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Horns_of_Incantations),
                    "incantations_head.g3db", 1));

            // Shoulders list: base plus six items, seven entries in all.
            ArrayList<ItemObject> shoulders_array = new ArrayList<ItemObject>();
            shoulders_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Shoulder), "base_shoulder.g3db", -1));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Infernal_Pauldrons_of_Apocalyptic_Fire),
                    "apocalypticfire_shoulder.g3db", 0));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Shoulders_of_Damnation),
                    "damnation_shoulder.g3db", 0));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Shoulder_of_the_Eleven_Curses),
                    "elevencurses_shoulder.g3db", 1));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Armor_of_Eternal_Fire),
                    "eternalfire_shoulder.g3db", 1));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Pauldrons_of_Impending_Transgressions),
                    "impending_shoulder.g3db", 0));
            shoulders_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Vehement_Pauldrons_of_Incantations),
                    "incantations_shoulder.g3db", 0));

            // Back list: base plus five items, six entries in all.
            ArrayList<ItemObject> back_array = new ArrayList<ItemObject>();
            back_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Back), "base_back.g3db", -1));
            back_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Steel_Wings_of_Apocalyptic_Fire),
                    "apocalypticfire_back.g3db", 2));
            // The split literal "burningbanner_back" + ".g3db" is joined at compile time, so the
            // file name is the same as writing it in one piece. The same holds for the other split
            // model names below.
            back_array.add(new ItemObject(c.getString(R.string.DOTA_Item_The_Burning_Banner), "burningbanner_back" +
                    ".g3db", 2));
            back_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Wings_of_the_Eleven_Curses),
                    "elevencurses_back.g3db", 1));
            back_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Wings_of_Impending_Transgressions),
                    "impending_back.g3db", 2));
            back_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Scorching_Wings_of_Incantation),
                    "incantations_back.g3db", 2));

            // Arms list. Its base and apocalypticfire model names use "bracer", while the other
            // arms items use "arms".
            ArrayList<ItemObject> arms_array = new ArrayList<ItemObject>();
            arms_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Arms), "base_bracer.g3db", -1));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Runed_Bracers_of_Apocalyptic_Fire),
                    "apocalypticfire_bracer.g3db", 0));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Bracer_of_the_Eleven_Curses),
                    "elevencurses_bracer.g3db", 1));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Arms_of_Eternal_Fire),
                    "eternalfire_arms.g3db", 0));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Hell_at_Arms), "hell_arms.g3db", 0));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Bracers_of_Impending_Transgressions),
                    "impending_arms.g3db", 0));
            arms_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Arm_Harness_of_Incantations),
                    "incantations_arms.g3db", 0));

            // Weapon list, the largest at nineteen entries counting the base one. Its index range
            // for the random pick below is therefore 0 to 18.
            ArrayList<ItemObject> weapon_array = new ArrayList<ItemObject>();
            weapon_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Weapon), "base_weapon.g3db", -1));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Pyre), "weapon_pyre.g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Molten_Fracture),
                    "weapon_molten_fracture" + ".g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Last_Judgment), "weapon_last_judgement" +
                    ".g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Sword_of_the_Eleven_Curses),
                    "elevencurses_weapon.g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Demon_Blade_of_Apocalyptic_Fire),
                    "apocalypticfire_weapon" + ".g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Corrupted_Shard),
                    "weapon_corrupted_shard" + ".g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Eye_of_Omoz), "weapon_eye_of_omoz" +
                    ".g3db", 3));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Sword_of_Impending_Transgressions),
                    "impending_weapon.g3db", 1));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Fallen_Sword), "weapon_fallen_sword" +
                    ".g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Demon_Shard), "weapon_demon_shard" +
                    ".g3db", 3));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Infernal_Pactblade),
                    "weapon_infernal_pactblade.g3db", 2));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Hellthorns_Sword), "weapon_hellthorns_sword" +
                    ".g3db", 1));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Blade_of_Soul_Hunger),
                    "weapon_blade_of_soul_hunger.g3db", 1));
            // Head Opener of Incantations has two entries, one per style, built the same way as
            // the Crown of Gore pair. Style0 maps to the _style_1 model and Style1 maps to the
            // _style_2 model.
            weapon_array.add(new ItemObject(Utility.getCosmeticWithStyle(c, R.string
                    .DOTA_Item_Head_Opener_of_Incantations, R.string.DOTA_Item_Incantations_Weapon_Style0), "weapon_incantations_style_1.g3db", 3));
            weapon_array.add(new ItemObject(Utility.getCosmeticWithStyle(c, R.string
                    .DOTA_Item_Head_Opener_of_Incantations, R.string.DOTA_Item_Incantations_Weapon_Style1), "weapon_incantations_style_2.g3db", 3));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Blade_of_Eternal_Fire),
                    "eternalfire_weapon.g3db", 0));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Hells_Glare), "weapon_hells_glare" +
                    ".g3db", 3));
            weapon_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Burning_Fiend), "weapon_burning_fiend" +
                    ".g3db", 2));

            // Belt list: base plus six items, seven entries in all.
            ArrayList<ItemObject> belt_array = new ArrayList<ItemObject>();
            belt_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Belt), "base_belt.g3db", -1));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Demonhide_Girdle_of_Apocalyptic_Fire),
                    "apocalypticfire_belt.g3db", 0));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Belt_of_the_Eleven_Curses),
                    "elevencurses_belt" + ".g3db", 1));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Belt_of_Eternal_Fire),
                    "eternalfire_belt.g3db", 0));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Belt_of_All_Hells), "hell_belt" +
                    ".g3db", 0));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tassets_of_Impending_Transgressions),
                    "impending_belt.g3db", 0));
            belt_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Belt_of_Incantations),
                    "incantations_belt.g3db", 0));

            // Tail list: base plus six items, seven entries in all.
            ArrayList<ItemObject> tail_array = new ArrayList<ItemObject>();
            tail_array.add(new ItemObject(c.getString(R.string.rarity_base) + " " + c.getString(R.string
                    .DOTA_WearableType_Tail), "base_tail.g3db", -1));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_Plates_of_Apocalyptic_Fire),
                    "apocalypticfire_tail" + ".g3db", 1));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_of_Defilement),
                    "defilement_tail.g3db", 0));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_of_the_Eleven_Curses),
                    "elevencurses_tail.g3db", 1));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_of_Eternal_Fire),
                    "eternalfire_tail.g3db", 0));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_of_Impending_Transgressions),
                    "impending_tail.g3db", 1));
            tail_array.add(new ItemObject(c.getString(R.string.DOTA_Item_Tail_Blade_of_Incantations),
                    "incantations_tail" + ".g3db", 1));

            // Each PartObject takes its name from the same wearable-type string used in its base
            // entry's name, so the part title and the base item name stay in step.
            PartObject head = new PartObject(c.getString(R.string.DOTA_WearableType_Head), head_array);
            PartObject shoulders = new PartObject(c.getString(R.string.DOTA_WearableType_Shoulder), shoulders_array);
            PartObject back = new PartObject(c.getString(R.string.DOTA_WearableType_Back), back_array);
            PartObject arms = new PartObject(c.getString(R.string.DOTA_WearableType_Arms), arms_array);
            PartObject weapon = new PartObject(c.getString(R.string.DOTA_WearableType_Weapon), weapon_array);
            PartObject belt = new PartObject(c.getString(R.string.DOTA_WearableType_Belt), belt_array);
            PartObject tail = new PartObject(c.getString(R.string.DOTA_WearableType_Tail), tail_array);

            // Randomize the inital 'selected' object.
            Random random = new Random();
            // These calls depend on getItemObjectSize reflecting the list passed to the PartObject
            // constructor. If an item list were left empty, this call would throw before the cache
            // is set.
            head.setSelectedItem(random.nextInt(head.getItemObjectSize()));
            shoulders.setSelectedItem(random.nextInt(shoulders.getItemObjectSize()));
            back.setSelectedItem(random.nextInt(back.getItemObjectSize()));
            arms.setSelectedItem(random.nextInt(arms.getItemObjectSize()));
            weapon.setSelectedItem(random.nextInt(weapon.getItemObjectSize()));
            belt.setSelectedItem(random.nextInt(belt.getItemObjectSize()));
            tail.setSelectedItem(random.nextInt(tail.getItemObjectSize()));

            // Insertion order fixes the order callers see: head, shoulders, back, arms, weapon,
            // belt, tail. The no-argument overload keeps this order when it filters.
            ArrayList<PartObject> partObjectArrayList = new ArrayList<PartObject>();
            partObjectArrayList.add(head);
            partObjectArrayList.add(shoulders);
            partObjectArrayList.add(back);
            partObjectArrayList.add(arms);
            partObjectArrayList.add(weapon);
            partObjectArrayList.add(belt);
            partObjectArrayList.add(tail);
            // The field is assigned only after all parts are built and their random selections are
            // set. A failure partway through therefore leaves it null, and the next call retries
            // the whole build.
            this.listPartObject = partObjectArrayList;
        }
        // On later calls this returns the cached list with the selections made the first time, not
        // new random ones.
        return listPartObject;
    }

    /**
     * Returns the checked parts without touching the cache or needing a Context. The result is a
     * new ArrayList holding the same PartObject references in catalogue order. If listPartObject
     * has not been built yet, the result is null. If no part is checked, the result is an empty
     * list.
     */
    public ArrayList<PartObject> getListPartObject() {
        // null is kept as the result when the catalogue does not exist yet. Callers must tell this
        // case apart from an empty list.
        ArrayList<PartObject> result = null;
        if (listPartObject != null) {
            // A fresh list is made on each call, so adding to or removing from the result does not
            // change the cached catalogue. Changes to the PartObjects inside it do reach the
            // catalogue, since the same objects are shared.
            result = new ArrayList<PartObject>();
            int lenListPartObject = listPartObject.size();
            for (int i = 0; i < lenListPartObject; i++) {
                PartObject partObject = listPartObject.get(i);
                // Logs the name of every part visited, checked or not, at error level under the
                // class's simple name as tag.
                Log.e(TAG, partObject.getName());
                // Filtering relies on each PartObject's checked flag, which is set outside this
                // class. Nothing here sets or resets it during the build.
                if (partObject.isChecked()) {
                    result.add(partObject);
                }
            }
        }

        return result;
    }
}
