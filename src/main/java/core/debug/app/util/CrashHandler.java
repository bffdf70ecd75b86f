/*
 * Logs each uncaught exception, appends it to crash.log, then hands it on to the former handler.
 */
package core.debug.app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/**
 * Eagerly built single handler; init installs it as the process-wide default.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = CrashHandler.class.getSimpleName();
	private static final CrashHandler instance = new CrashHandler();
	/**
	 * Must be set by init before any crash arrives, since uncaughtException reads its files
	 * directory.
	 */
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The earlier handler is saved before replacing it so each crash can still be passed on.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String trace = Log.getStackTraceString(ex);
		LogUtil.e(TAG, trace);
		// Opened in append mode, so each crash adds to crash.log instead of overwriting it.
		try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "crash.log"), true)) {
			writer.write(trace);
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		}
		// Null when no handler was set before init; the crash then ends here.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
