package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.psnger.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The appraisal screen: what each choice sends, a rejected comment, and the way in from the order list. */
public class AppraiseTest extends AppTestBase {
    String orderId;

    @Before
    public void order() throws Exception {
        loggedIn("13900000008");
        orderId = placeOrder();
        store().setOrderId(orderId);
    }

    /** The screen with the extras the main screen's finish button or the order list's row gives it. */
    PassengerAppraiseActivity open(boolean fromList) {
        Intent intent = new Intent(context, PassengerAppraiseActivity.class).putExtra("driverName", "李师傅");
        if (fromList) {
            intent.putExtra("isFromList", true).putExtra("orderId", orderId).putExtra("driverId", 2);
            store().setOrderId("0");
        } else {
            intent.putExtra("wait_view_idea", true);
        }
        return Robolectric.buildActivity(PassengerAppraiseActivity.class, intent).setup().get();
    }

    /** Choice, reason, text typed, submit button: the rating, comment and no-driver flag the server records. */
    @Test
    public void eachChoiceSendsItsRating() throws Exception {
        Object[][] choices = {
                {R.id.tag_good, 0, "很好", R.id.star_submit_tag, "1,\"comment\":\"很好\",\"nodriver\":0"},
                {R.id.tag_bad, R.id.star_1, "", R.id.submit_appraise, "-1,\"comment\":\"司机没来接我\",\"nodriver\":1"},
                {R.id.submit_tag, 0, "一般", R.id.star_submit_tag, "2,\"comment\":\"一般\",\"nodriver\":0"},
                {R.id.tag_bad, R.id.star_2, "", R.id.submit_appraise, "-1,\"comment\":\"司机态度不好\",\"nodriver\":0"},
                {R.id.cancel_tag, 0, "", R.id.star_submit_tag, "-1,\"comment\":\"司机没来接我\",\"nodriver\":1"},
                {R.id.tag_bad, R.id.star_4, "太慢", R.id.submit_appraise, "-1,\"comment\":\"太慢\",\"nodriver\":0"}};
        for (Object[] c : choices) {
            PassengerAppraiseActivity a = open(false);
            a.findViewById((int) c[0]).performClick();
            if ((int) c[1] != 0) {
                a.findViewById((int) c[1]).performClick();
            }
            ((EditText) a.findViewById((int) c[1] == R.id.star_4 ? R.id.contact : R.id.reason)).setText((String) c[2]);
            a.findViewById((int) c[3]).performClick();
            waitFor(() -> driver("orders").contains("\"rating\":" + c[4]));
            assertEquals(201, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
        }
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 差评 with no reason ticked goes out with an empty comment and the main screen is back at idle. */
    @Test
    public void badWithoutReasonSendsEmptyComment() throws Exception {
        PassengerMainActivity main = mainScreen(false);
        PassengerAppraiseActivity a = open(false);
        a.findViewById(R.id.tag_bad).performClick();
        a.findViewById(R.id.submit_appraise).performClick();
        waitFor(() -> driver("orders").contains("\"rating\":-1,\"comment\":\"\",\"nodriver\":0"));
        main.onActivityResult(200, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.idle_order_layout).getVisibility());
        assertEquals("0", store().getOrderId());
    }

    @Test
    public void rejectedCommentShowsFailure() throws Exception {
        store().setCode("x");
        open(false).findViewById(R.id.star_submit_tag).performClick();
        waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the order list: the list's order is rated and the list opens again. */
    @Test
    public void fromListRatesListOrderAndReopensList() throws Exception {
        PassengerAppraiseActivity a = open(true);
        a.findViewById(R.id.star_submit_tag).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(TaxiListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(driver("orders").contains("\"rating\":1,"));
    }
}
