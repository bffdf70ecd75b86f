/*
 * Sets up process-wide services once at app start: multidex in attachBaseContext, then in onCreate
 * a crash handler, Umeng analytics, the Xiaomi game SDK and the Xiaomi ad mediation SDK, in that
 * order, and finally a reflective hidden-API warning switch. Static fields expose the instance,
 * the MiAppInfo built during init and a flag raised when the Xiaomi splash ends, for other code to
 * read.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import core.debug.app.util.CrashHandler;
import core.debug.app.util.LogUtil;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umzid.R;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class MyApplication extends Application {
	/**
	 * Null until onCreate assigns it.
	 */
	private static MyApplication instance = null;
	/**
	 * Null until initMiSdk runs in onCreate.
	 */
	public static MiAppInfo appInfo = null;
	private static final String TAG = MyApplication.class.getSimpleName();

	//	小米闪屏广告加载结束
	public static boolean splashEnded = false;


	@Override
	protected void attachBaseContext(Context base) {
		//  分割 dex 协助
		super.attachBaseContext(base);
		// Must run in attachBaseContext, before onCreate, so classes in secondary dex files can
		// load before any SDK code uses them.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the inits so getInstance is non-null from here on.
		instance = this;
		//  创建CrashHandler实例
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		
		//  初始化统计模块
		initUmengAnalytics();
		
		//  初始化MiSdk
		initMiSdk();

		//  初始化广告聚合SDK
		initMediationSdk();
		disableHiddenApiWarning();
	}
	private void initMediationSdk(){
		MIMOAdSdkConfig mimoConfig =new MIMOAdSdkConfig.Builder()
				.setDebug(false)
				.setStaging(false)
				.build();

		MiMoNewSdk.init(this,
				"YOUR_MI_APP_ID",
				getString(R.string.app_name),
				mimoConfig,
				new IMediationConfigInitListener() {
					@Override
					public void onSuccess() {
						MLog.d(TAG, "mediation config init success");
					}

					@Override
					public void onFailed(int code) {
						// The failure code is not logged, only the fact of failure.
						MLog.d(TAG, "mediation config init failed");
					}
				});
	}
	private void initMiSdk() {
		appInfo = new MiAppInfo();
		//  此处改上您自己的appId appkey
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");

		// The finishInitProcess callback only logs; its list and code are ignored.
		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
			public void finishInitProcess(List<String> list, int code) {
				LogUtil.d(TAG," init MiSDK completed.");
			}

			@Override
			public void onMiSplashEnd() {
				// Only ever set to true here, never reset.
				splashEnded = true;
			}
		});
	}
	
	public static MyApplication getInstance() {
		return instance;
	}

	private void initUmengAnalytics() {
		// 日志开关
        UMConfigure.setLogEnabled(LogUtil.DEBUG);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        //  页面采集模式
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	//  关闭隐藏 API 访问警告
	private void disableHiddenApiWarning() {
		// Makes PackageParser$Package's String constructor accessible without calling it; a
		// failure is only logged and does not stop the second block.
		try {
			Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor<?> constructor = packageClass.getDeclaredConstructor(String.class);
			constructor.setAccessible(true);
		} catch (Exception e) {
			LogUtil.e(TAG, e.getMessage());
		}

		try {
			Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
			Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
			currentActivityThreadMethod.setAccessible(true);
			// currentActivityThread is static, hence the null receiver.
			Object currentActivityThread = currentActivityThreadMethod.invoke(null);
			Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			// Marks the warning as already shown on the current ActivityThread; any reflective
			// failure is only logged.
			mHiddenApiWarningShown.setBoolean(currentActivityThread, true);
		} catch (Exception e) {
			LogUtil.e(TAG, e.getMessage());
		}

	}
}
