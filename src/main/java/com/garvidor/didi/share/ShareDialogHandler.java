/*
 * A Handler that only keeps a reference to its ShareDialog and overrides no methods.
 */
package com.garvidor.didi.share;

import android.os.Handler;

final class ShareDialogHandler extends Handler {

	final ShareDialog dialog;

	ShareDialogHandler(ShareDialog dialog) {
		this.dialog = dialog;
	}
	
}
