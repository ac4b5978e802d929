/*
 * Loads and saves a MyVector of strings through ObjectAndFileInterturn under the one name
 * load_game_array, so both methods share the same stored data.
 */
package com.prirario.utils;

import android.content.Context;

public class ControlUseGameData {

	public static MyVector<String> getUseGameInfo(Context context) {
		return ObjectAndFileInterturn.FileToVector(context, "load_game_array");
	}

	public static void writeUseGameInfo(Context context, MyVector<String> vec) {
		ObjectAndFileInterturn.VectorToFile(vec, context, "load_game_array");
	}
}
