package com.garvidor.didi.update;

/**
 * The update dialog of the main screen. Nothing in the app creates one, so cancel() has nothing to
 * take down.
 */
public final class DialogHolder {
	public final void cancel() {
	}
}
