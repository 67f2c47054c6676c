/*
 * Covers the More screen and the screens it opens. open() logs in, goes from the main screen to
 * More and waits until the share text from the server is stored. next() clicks a view and builds
 * whatever activity that click queued. The tests cover the account line and navigation, feedback
 * sending, both share rows including how WeChat's response codes are handled, the taxi tactic page
 * online, offline and cached, and the contact popup. The static WeChat flags that some tests
 * change are set back after every test.
 */
package com.garvidor.didi.psnger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvidor.didi.orders.TaxiListActivity;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.psnger.jw.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.api.a.l;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/** The More screen, feedback, share, taxi tactics and contact us. */
public class MoreScreenTest extends AppTestBase {

    MoreActivity more;

    /** Logged in, the main screen's login button opens More. */
    private void open() throws Exception {
        loggedIn("13800138000");
        PassengerMainActivity main = mainScreen(false);
        main.findViewById(R.id.login_button).performClick();
        more = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // More fetches the share text when it opens, and later share checks compare against it, so
        // they need it to be in the store first.
        waitFor(() -> server.shareText.equals(store().getWeiboSns()));
    }

    /** Clicks a view of a screen and builds the activity it starts. */
    private <T extends Activity> T next(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private boolean shared() {
        return context.getSharedPreferences("imconfig", Context.MODE_PRIVATE).getBoolean("share_state", false);
    }

    @After
    public void wechatBack() {
        // The flags live on the class and outlast a single test, so a test that turns WeChat off
        // would otherwise affect the tests after it.
        WXAPIFactory.installed = true;
        WXAPIFactory.supported = true;
    }

    @Test
    public void moreShowsAccountAndLeadsOnAndBack() throws Exception {
        open();
        assertEquals("13800138000", ((TextView) more.findViewById(R.id.psng_phone)).getText().toString());
        assertEquals(View.VISIBLE, more.findViewById(R.id.show_info).getVisibility());
        next(more, R.id.change, PassengerRegisterLoginActivity.class);
        TaxiListActivity list = next(more, R.id.orders_count, TaxiListActivity.class);
        assertTrue(list.getIntent().getBooleanExtra("isFromMore", false));
        back(more);
        assertTrue(more.isFinishing());
        assertEquals(PassengerMainActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        next(more, R.id.left_btn, PassengerMainActivity.class);
    }

    private static String shown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that has been dismissed counts as nothing shown, so waiting on this can tell a
        // new dialog from an old one.
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
    }

    @Test
    public void feedbackIsSentOrFailure() throws Exception {
        open();
        FeedbackActivity form = next(more, R.id.update, FeedbackActivity.class);
        View send = form.findViewById(R.id.right_btn);
        form.messageEdit.setText("司机很准时");
        assertTrue(send.isEnabled());
        // A successful send shows the exit dialog; it is kept so it can be answered after the
        // failed attempt below.
        send.performClick();
        waitFor(() -> form.getString(R.string.msg_exit_feedback).equals(shown()));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // With the server stopped, a second send brings up the MSG_FEEDBACK_CONFIRM dialog
        // instead.
        server.stop();
        send.performClick();
        waitFor(() -> form.getString(R.string.MSG_FEEDBACK_CONFIRM).equals(shown()));
        // Answering the earlier success dialog is what finishes the form, even though a later
        // dialog has been shown since.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackNeedsText() throws Exception {
        open();
        FeedbackActivity form = next(more, R.id.update, FeedbackActivity.class);
        View send = form.findViewById(R.id.right_btn);
        assertFalse(send.isEnabled());
        // Blank text still enables sending, and the emptiness is only caught on click with a
        // toast; an empty field turns the button off again.
        form.messageEdit.setText("  ");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals(form.getString(R.string.input_feedback), ShadowToast.getTextOfLatestToast());
        form.messageEdit.setText("");
        assertFalse(send.isEnabled());
    }

    private void share(int row) {
        more.findViewById(R.id.share).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // The share dialog lists exactly two rows; row 0 posts the share text directly and row 1
        // goes through WeChat.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, row, row);
        idle();
    }

    @Test
    public void sharesToWeiboAndWeChat() throws Exception {
        open();
        l.SHARED.clear();
        WXAPIFactory.SENT.clear();
        share(0);
        assertEquals(more.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(shared());
        assertEquals(server.shareText, l.SHARED.get(0));
        // After one successful share, row 0 only shows the repeated-share toast.
        share(0);
        assertEquals(more.getString(R.string.share_repeated), ShadowToast.getTextOfLatestToast());
        // WeChat being absent and WeChat not supporting sharing are checked in that order, and
        // each gets its own toast.
        WXAPIFactory.installed = false;
        share(1);
        assertEquals("抱歉在您的手机未检测到微信软件", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.installed = true;
        WXAPIFactory.supported = false;
        share(1);
        assertEquals("抱歉您的微信版本不支持分享功能", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.supported = true;
        share(1);
        // With WeChat available, row 1 first shows a prompt filled with the share text, and
        // whatever is in it when confirmed is what gets sent.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) shadowOf(prompt).getView();
        assertEquals(server.shareText, text.getText().toString());
        text.setText("一起打车");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("一起打车", ((WXTextObject) WXAPIFactory.SENT.get(0).message.mediaObject).text);
    }

    @Test
    public void wechatResponseCodesGiveToasts() {
        int[] codes = {-2, -4, 5, 0};
        int[] texts = {R.string.errcode_cancel, R.string.errcode_deny, R.string.errcode_unknown, R.string.errcode_success};
        for (int i = 0; i < codes.length; i++) {
            // share_state stays false through the cancel, deny and unknown codes, and only code 0
            // at the end sets it.
            assertFalse(shared());
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    new Intent(context, WXEntryActivity.class).putExtra(WXAPIFactory.ERR_CODE, codes[i])).setup().get();
            // Each code gets its own toast, and a code with no toast of its own, such as 5, gets
            // the unknown-code toast; the entry activity finishes either way.
            assertEquals(context.getString(texts[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        assertTrue(shared());
    }

    private ShadowWebView tactic() {
        return shadowOf((WebView) next(more, R.id.help, TaxiTacticActivity.class).findViewById(R.id.tactic_web_view));
    }

    @Test
    public void tacticPageOnlineAndOffline() throws Exception {
        open();
        // Each call to tactic() opens a new tactic screen, so every check sees what is loaded
        // under the current network and storage state.
        assertEquals(store().getServiceUrl() + "getnotice?notice=notice1&", tactic().getLastLoadedUrl());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Offline with storage mounted but no cached page, the web view is given an inline error
        // page.
        assertEquals("<html>网络异常，请检查网络！</html>", tactic().getLastLoadDataWithBaseURL().data);
        File cache = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/ridecache/taxiTactic.html");
        cache.getParentFile().mkdirs();
        new FileOutputStream(cache).close();
        assertEquals("file://" + cache.getPath(), tactic().getLastLoadedUrl());
    }

    @Test
    public void contactUsGridClosesOnTap() throws Exception {
        open();
        more.findViewById(R.id.feedback).performClick();
        // The feedback view opens a popup, which is found through the application's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridView);
        assertEquals(more.getResources().getStringArray(R.array.contact_us).length, grid.getAdapter().getCount());
        // Tapping any cell, here the first, dismisses the popup.
        grid.performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
    }
}
