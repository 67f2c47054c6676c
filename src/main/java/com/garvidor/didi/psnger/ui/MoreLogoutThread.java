package com.garvidor.didi.psnger.ui;

/**
 * Runs the update download away from the UI thread.
 */
final class MoreLogoutThread extends Thread {

	final MoreLogoutClickListener listener;
	
	MoreLogoutThread(MoreLogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		super.run();
		// The download url is read on this thread, just before downloadApk.
		listener.activity.downloadApk(listener.activity.userStore.getDownloadUrl());
	}
	
}
