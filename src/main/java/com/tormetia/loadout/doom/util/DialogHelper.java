/*
 * Shows a single-choice dialog listing a part's item names, with the part's current selection
 * pre-checked, and reports either the chosen index or a cancel to the listener. It does not change
 * the part itself, so the caller must apply the index, for example with setSelectedItem.
 */
package com.tormetia.loadout.doom.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tormetia.loadout.doom.model.ItemObject;
import com.tormetia.loadout.doom.model.PartObject;

import java.util.List;

public class DialogHelper {

    public interface AlertDialogListListener {
        void clickedIndex(int index);
        void clickedCancel();
    }

    public static void getAlertDialogList(Context context, final PartObject object, final AlertDialogListListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and taps outside do not close the dialog, so it closes only through the
        // cancel button or a choice from the list.
        builder.setCancelable(false);
        builder.setTitle(object.getName());

        List<ItemObject> itemObjectList = object.getItemObjectArray();
        int lenItemObjectList = itemObjectList.size();

        // Entry i is the name of item i, so the index reported by the dialog is also an index into
        // the part's item list.
        CharSequence[] charSequences = new CharSequence[lenItemObjectList];
        for(int i = 0; i < lenItemObjectList; i++) {
            charSequences[i] = itemObjectList.get(i).getItemName();
        }

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null) {
                    listener.clickedCancel();
                }
                dialog.dismiss();
            }
        });

        // Picking any entry, including the already checked one, reports its index and closes the
        // dialog at once.
        builder.setSingleChoiceItems(charSequences, object.getSelectedIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null) {
                    listener.clickedIndex(which);
                }
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
