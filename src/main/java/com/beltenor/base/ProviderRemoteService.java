/*
 * Keeps the application context in a static field once Android creates this service, so code
 * without a Context can read it through getAroundApplicatinContext; onBind always returns null.
 */
package com.beltenor.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ProviderRemoteService extends Service {

	private static Context sApplicationContext;

	/**
	 * The application context kept when Android created this service, or null before.
	 */
	public static Context getAroundApplicatinContext() {
		return sApplicationContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sApplicationContext = getApplicationContext();
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}
