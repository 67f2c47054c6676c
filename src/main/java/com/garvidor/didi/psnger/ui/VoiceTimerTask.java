/*
 * Timer task that posts message 2010 to VoiceActivity's messageHandler on each run, so every tick
 * is counted on the handler's thread instead of the Timer's thread.
 */
package com.garvidor.didi.psnger.ui;

import java.util.TimerTask;

final class VoiceTimerTask extends TimerTask{

	final RecordTouchListener owner;
	VoiceTimerTask(RecordTouchListener owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.messageHandler
		.sendMessage(owner.activity.messageHandler
				.obtainMessage(2010));
	}
}
