/*
 * Logs offline map events from the map SDK. Type 4 logs a new-version notice and type 6 logs the
 * state value as the added count. Other types are ignored.
 */
package com.garvidor.didi.psnger.ui;

import com.baidu.mapapi.MKOfflineMapListener;
import com.garvidor.didi.util.Logger;

final class OfflineMapStateListener implements MKOfflineMapListener {
	
	final PassengerMainActivity activity;
	
	OfflineMapStateListener(PassengerMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case 4:
			Logger.logDebug("OfflineDemo", String.format("new offlinemap ver"));
			break;
		case 6:
			Logger.logDebug("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		default:
			break;
		}
	}
}
