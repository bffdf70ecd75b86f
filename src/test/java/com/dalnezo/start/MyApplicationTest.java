/*
 * Robolectric tests that check app start-up mostly through the log text that it and the library
 * stubs write. Each check looks for a fragment in the entries for one tag. The crash test puts a
 * counting handler in place before rerunning onCreate, so that it becomes the handler CrashHandler
 * passes crashes on to.
 */
package com.dalnezo.start;

import static org.junit.Assert.*;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
	private String logs(String tag) {
		// Matches against the text form of the log entries, which includes type, tag and msg
		// lines.
		return ShadowLog.getLogsForTag(tag).toString();
	}

	@Test
	public void startsAndLogsHiddenApiFailure() {
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
		assertTrue(logs("MyApplication").contains("type=" + Log.ERROR + "\n  tag='MyApplication'\n  msg='mHiddenApiWarningShown'"));
	}

	@Test
	public void initsUmeng() {
		assertTrue(logs("UMConfigure").contains("device type 1"));
		assertTrue(logs("MobclickAgent").contains("LEGACY_AUTO"));
	}

	@Test
	public void initsMiSdk() {
		assertTrue(logs("MyApplication").contains(" init MiSDK completed."));
		assertTrue(MyApplication.splashEnded);
		assertNotNull(MyApplication.appInfo);
	}

	@Test
	public void initsMediation() {
		assertTrue(logs("MyApplication").contains("mediation config init success"));
	}

	@Test
	public void crashGoesToLogAndOn() throws Exception {
		int[] handedOn = {0};
		// Must be installed before onCreate so that it is the handler captured and chained.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0]++);
		MyApplication.getInstance().onCreate();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(null, new Error("boom"));
		File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log");
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("boom"));
		log.delete();
		// A directory at the crash.log path makes the next write fail.
		log.mkdir();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(null, new Error("again"));
		// Two calls means the second crash was handed on even though writing the file failed.
		assertEquals(2, handedOn[0]);
	}
}
