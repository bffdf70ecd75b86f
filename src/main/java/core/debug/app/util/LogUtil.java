/*
 * Debug log switch: d and e write to android.util.Log while DEBUG is on.
 */
package core.debug.app.util;

import android.util.Log;

public class LogUtil {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}
}
