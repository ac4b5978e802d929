/*
 * Puts the given text on the system clipboard as an unlabeled plain-text clip, replacing the
 * previous clip.
 */
package com.pelriren.geekgamer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {
    public static void copy(Context context,String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
