package com.mirevex.android.inputmethod;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The keyboard's Application. It holds the one MireVexSdk that the service and the settings screen
 * share, and runs slow work such as connecting on one background thread.
 */
public class MireVexInputServiceApplication extends Application {

	private MireVexSdk mireVexSdk;
	private final ExecutorService workerThread = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate() {
		super.onCreate();
		// Made here, on the main thread, since the session's Handler takes this thread's Looper.
		mireVexSdk = new MireVexSdk(this);
	}

	public MireVexSdk getMireVexSdk() {
		return mireVexSdk;
	}

	public void postOnWorkerThread(Runnable runnable) {
		workerThread.execute(runnable);
	}
}
