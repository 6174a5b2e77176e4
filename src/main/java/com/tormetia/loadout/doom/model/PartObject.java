package com.tormetia.loadout.doom.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each PartObject contains the name of a cosmetic part, and an ItemObject Array of all the
 * possible appearances for the part. Example use case would be "Mask", and an
 * ArrayList<ItemObject> containing obj1, obj2, obj3, each containing a possible
 * mask appearance choice.
 */
public class PartObject implements Serializable {

    /**
     * ArrayList serializes its elements, so ItemObject must also be Serializable for this class to
     * serialize.
     */
    private ArrayList<ItemObject> itemObjectArray = new ArrayList<>();
    private String name;
    private int selectedIndex;
    private boolean checked;

    public PartObject(String name, ArrayList<ItemObject> itemObjectArray) {
        this.name = name;
        this.itemObjectArray = itemObjectArray;
        // The first item starts selected and checked starts false, so a new part is off.
        this.selectedIndex = 0;
    }

    /**
     * @return Name of Item
     */
    public String getName() {
        return name;
    }

    /**
     * @param checked whether the part is enabled
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return whether the part is enabled
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param index Sets the current item in the ArrayList
     */
    public void setSelectedItem(int index) {
        // No range check: an index outside the list fails later in getSelectedItem or
        // getSelectedItemName.
        this.selectedIndex = index;
    }

    /**
     * @return index of selected item
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * @return returns current item
     */
    public ItemObject getSelectedItem() {
        // Throws IndexOutOfBoundsException when the list is empty.
        return this.itemObjectArray.get(this.selectedIndex);
    }

    /**
     * @return Name of selected item
     */
    public String getSelectedItemName() {
        return this.itemObjectArray.get(this.selectedIndex).getItemName();
    }

    /**
     * @return the entire array of possible items
     */
    public ArrayList<ItemObject> getItemObjectArray() {
        // Returns the live list, so changes to it change this part.
        return this.itemObjectArray;
    }

    /**
     * @return The size of the item array
     */
    public int getItemObjectSize() {
        return this.itemObjectArray.size();
    }
}
