/*
 * Asks the system connectivity service for the active network and answers true only when one
 * exists and reports itself available.
 */
package com.garvidor.didi.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether an active network is available.
 */
public final class NetworkChecker {
	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so the answer is false.
		return info != null && info.isAvailable();
	}
}
