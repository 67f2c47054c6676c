package com.garvidor.didi.psnger.ui;

import com.garvidor.didi.util.RequestSender;

/**
 * 向服务器请求订单状态
 */
final class OrderStatusThread extends Thread{

    final OrderCountdownTimer countdown;
    OrderStatusThread(OrderCountdownTimer countdown) {
        this.countdown = countdown;
    }

    /**
     * The request is sent off the UI thread. The reply goes to activity.orderStatusHandler, not back
     * to this thread.
     */
    @Override
    public final void run() {
        RequestSender messageSender = new RequestSender(countdown.activity.orderStatusHandler,
                countdown.activity.getApplicationContext());
        messageSender.getOrderStatus(countdown.activity.orderManager.getOrderId(),
                countdown.activity.orderManager.getOrderStatus());
    }
}
