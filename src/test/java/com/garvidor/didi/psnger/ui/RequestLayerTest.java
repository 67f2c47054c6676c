/*
 * Checks how the app reports a failed request. The test server is stopped, then a RequestSender
 * driver search posts its reply to a main-looper Handler that records each message. A click on the
 * login screen's send-code button must then show the failure text as a toast. The last assertion
 * needs exactly one recorded reply, so a second message from the search fails the test.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.garvidor.didi.util.RequestSender;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The request layer's rule: with no server listening, one message (arg1 700, the failure text), and a toast. */
public class RequestLayerTest extends AppTestBase {

    private static final String FAILURE = "网络连接失败,请稍候重试!";

    @Test
    public void noServerGivesOneFailureMessageAndToast() throws Exception {
        // Stopped before either request, so both the search and the code request below run with no
        // server listening.
        server.stop();
        final List<String> replies = new ArrayList<>();
        new RequestSender(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message is recorded as "arg1 obj", for example "700 " plus FAILURE, which
                // is the one entry the last assertion expects.
                replies.add(msg.arg1 + " " + msg.obj);
            }
        }, context).seekDriver(116.3975f, 39.9087f);
        waitFor(() -> !replies.isEmpty());
        // the login screen's code request fails the same way and says so
        PassengerRegisterLoginActivity login = Robolectric.buildActivity(PassengerRegisterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.garvidor.didi.psnger.R.id.edit_pp_phone)).setText("13912345678");
        login.findViewById(com.garvidor.didi.psnger.R.id.send_verify_code).performClick();
        waitFor(() -> FAILURE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("700 " + FAILURE), replies);
    }
}
