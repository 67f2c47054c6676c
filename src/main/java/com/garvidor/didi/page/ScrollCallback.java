/*
 * Reports the screen index a pager has just scrolled to.
 */
package com.garvidor.didi.page;

interface ScrollCallback {
	public void callback(int currentScreenIndex);
}
