package com.garvidor.didi.orders;

/**
 * Registered as local_obj by PunishmentActivity, on API 17 and up only.
 */
final class JsBridge {
	 final PunishmentActivity activity;

	  JsBridge(PunishmentActivity activity) {
		this.activity = activity;
	 }
}
