package com.garvidor.didi.psnger.ui;

import android.os.CountDownTimer;

/**
 * 计算等待的剩余时间，并在剩余时间不足时向服务器请求订单状态. 
 * 
 */
final class OrderCountdownTimer extends CountDownTimer {

    /**
     * CountDownTimer callbacks run on the looper of the thread that created it, and these touch
     * activity views, so it must be created on the UI thread.
     */
    final PassengerMainActivity activity;
    /**
     * 计时器，millisInFuture时间后发生onFinish，每隔1000ms发生onTick
     * 
     * @param activity
     *            调用该类的activity
     * 
     * @param millisInFuture
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     */
    public OrderCountdownTimer(PassengerMainActivity activity,long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.countdownView.setText("0s");
        int orderType = activity.orderType;
        // The remaining time is reset to 360 before the timeout handlers run, so they already see
        // the reset value.
        activity.remainingSeconds = 360;
        activity.cancelOrderAndAskRetry();
        activity.cancelStatusAlarm("get_order_status_alarm");
        activity.handler.sendMessage(activity.handler.obtainMessage(1));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.remainingSeconds = (int) millisUntilFinished / 1000;
        if (activity.remainingSeconds < 0) {
            activity.countdownView.setText("0s");
        } else {
            activity.countdownView.setText(activity.remainingSeconds + "s");
        }
        // Every tick with fewer than 3 seconds left starts its own status request thread.
        if (activity.remainingSeconds < 3) {
            new OrderStatusThread(this).start();
        }
    }
}
