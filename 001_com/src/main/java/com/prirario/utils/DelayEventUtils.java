/*
 * Sends a Handler message carrying what and an object after a delay given in seconds.
 */
package com.prirario.utils;

import android.os.Handler;
import android.os.Message;

public class DelayEventUtils {
	public static void delayEvent(float time, Handler handler, int what, Object blueToothAddress) {
		Message message = handler.obtainMessage(what, blueToothAddress);
		// The delay is truncated to whole milliseconds: 1.5 gives 1500, and 0.0004 gives 0.
		long delay = (long) (time * 1000);
		handler.sendMessageDelayed(message, delay);
	}
}
