/*
 * Holds one model's name, a string resource id for its skin name and a rarity code matched against
 * the Constant rarity values.
 */
package com.tormetia.loadout.doom.model;

public class LModel {
    private String modelName;
    private int skinNameID;
    private int rarityID;

    public LModel(String modelName, int skinNameID, int rarityID) {
        this.modelName = modelName;
        this.skinNameID = skinNameID;
        this.rarityID = rarityID;
    }

    public String getModelName() {
        return modelName;
    }

    public int getSkinNameID() {
        return skinNameID;
    }

    public int getRarityID() {
        return rarityID;
    }
}
