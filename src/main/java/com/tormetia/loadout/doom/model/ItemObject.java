package com.tormetia.loadout.doom.model;

import java.io.Serializable;

/**
 * One selectable appearance of a part: the name shown in the lists, the model file the viewers
 * load from the assets, and its rarity (one of the Constant.RARITY_* values).
 */
public class ItemObject implements Serializable {
    private String itemName;
    private String itemModelName;
    private int rarity;

    public ItemObject(String itemName, String itemModelName, int rarity) {
        this.itemName = itemName;
        this.itemModelName = itemModelName;
        this.rarity = rarity;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemModelName() {
        return itemModelName;
    }
}
