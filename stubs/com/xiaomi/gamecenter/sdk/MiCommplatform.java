// Stand-in for the Xiaomi game SDK: init finishes at once, then the splash ends.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		listener.finishInitProcess(new ArrayList<>(), 0);
		listener.onMiSplashEnd();
	}
}
