/*
 * Holds static helpers that turn resource ids into display strings and open the store page for
 * this app. Nothing is kept between calls.
 */
package com.tormetia.loadout.doom.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormetia.loadout.doom.R;

public class Utility {

    /**
     * Builds the text as the cosmetic name followed by the style name in parentheses, both read
     * from string resources.
     */
    public static String getCosmeticWithStyle(Context context, int cosmetic, int style) {
        String cosmeticTag = context.getString(cosmetic) + " (" + context.getString(style) + ")";

        return cosmeticTag;
    }

    /**
     * Opens the store app first; if no activity can handle that link, it retries with a web
     * address for the same package.
     */
    public static void rateApp(Context ctx) {
        final String appPackageName = ctx.getPackageName();
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns an HTML fragment that wraps the rarity label in a font tag with a colour for each
     * rarity; the caller must render it as HTML. Codes with no case, such as RARITY_BASE, get the
     * base label in the same colour as common.
     */
    public static String getStringFormatRarity(Context context, int rarityParam) {
        String rarity;
        switch(rarityParam) {
            case Constant.RARITY_COMMON:
                rarity = "<font color='#B0C3D9'>" + context.getString(R.string.rarity_common) + "</font>";
                break;
            case Constant.RARITY_UNCOMMON:
                rarity = "<font color='#5E98D9'>" + context.getString(R.string.rarity_uncommon) + "</font>";
                break;
            case Constant.RARITY_RARE:
                rarity = "<font color='#4B69FF'>" + context.getString(R.string.rarity_rare) + "</font>";
                break;
            case Constant.RARITY_MYTHICAL:
                rarity = "<font color='#8847FF'>" + context.getString(R.string.rarity_mythical) + "</font>";
                break;
            case Constant.RARITY_LEGENDARY:
                rarity = "<font color='#D32CE6'>" + context.getString(R.string.rarity_legendary) + "</font>";
                break;
            case Constant.RARITY_ANCIENT:
                rarity = "<font color='#EB4B4B'>" + context.getString(R.string.rarity_ancient) + "</font>";
                break;
            case Constant.RARITY_IMMORTAL:
                rarity = "<font color='#E4AE39'>" + context.getString(R.string.rarity_immortal) + "</font>";
                break;
            case Constant.RARITY_ARCANA:
                rarity = "<font color='#ADE55C'>" + context.getString(R.string.rarity_arcana) + "</font>";
                break;
            default:
                rarity = "<font color='#B0C3D9'>" + context.getString(R.string.rarity_base) + "</font>";
                break;
        }
        return rarity;
    }
}
