// Stand-in for Umeng's MobclickAgent: logs the page mode.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	public enum PageMode { LEGACY_AUTO }

	public static void setPageCollectionMode(PageMode mode) {
		Log.d("MobclickAgent", "page collection mode " + mode);
	}
}
