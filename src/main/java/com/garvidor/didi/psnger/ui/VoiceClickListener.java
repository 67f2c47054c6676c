/*
 * Click handler for VoiceActivity that calls returnToPassengerMain, whichever view was clicked.
 */
package com.garvidor.didi.psnger.ui;

import android.view.View;

final class VoiceClickListener implements View.OnClickListener{

    final VoiceActivity activity;
    VoiceClickListener(VoiceActivity activity){
    	this.activity = activity;
    }

       @Override
        public final void onClick(View v) {
            activity.returnToPassengerMain();
        }
}
