/*
 * Decodes an image resource by id into a Bitmap using the given context's resources.
 */
package com.prirario.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	
	public static Bitmap getBitmapbyID(Context context, int id) {
		Resources resources = context.getResources();
		// decodeResource returns null when the data cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
		return bitmap;
	}
}
