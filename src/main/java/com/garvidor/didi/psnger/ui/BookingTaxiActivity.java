/*
 * Drives the passenger's taxi order screen: it restores the last start address, destination, time
 * and tip from ConfigStore, checks them, and sends either a real-time order ("neworder?") or a
 * booking ("newpreorder?") as a GET query built from the fields. Address typing is backed by a
 * local SQLite table of saved places, which querySpaces reads by prefix and setSearchMode shows in
 * one of two suggestion lists. When nothing local matches, MKSearch suggestion search runs and its
 * results go to poiListener. The Baidu map engine lives in the application object and is created
 * only once. Leaving through returnToMain closes the cursor and database helper and hands result
 * -100 to PassengerMainActivity.
 */
package com.garvidor.didi.psnger.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.net.HttpRequester;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.Logger;
import com.garvidor.didi.util.SpaceDbHelper;

import com.umeng.analytics.MobclickAgent;
import java.net.URLEncoder;

public class BookingTaxiActivity extends MapActivity implements
        TextView.OnEditorActionListener {

    private DiDiApplication app;

    RelativeLayout timeLayout, fromSearchLayout, toLayout, sendLayout;

    EditText timeEdit, fromEdit, toEdit;

    ImageButton backButton;

    ImageView fromClearIcon, toClearIcon;

    View footerView;

    Button sendButton;

    ListView spaceListView, toSpaceListView;

    /**
     * Read from the "order_type" extra in onCreate; 1 means a booking that needs a time, and any
     * other value means a real-time order.
     */
    int orderType;

    /**
     * Sent as the "&tip=" parameter and saved back to ConfigStore on each send; it starts at 5
     * until the radio group changes it.
     */
    int tip = 5;

    /**
     * tipNone through tipLarge are the values that onCreate compares with the stored tip to pick
     * the radio button to check; a stored value other than 0, 5, 10 or 20 leaves no button
     * checked.
     */
    private final int tipNone = 0;

    private final int tipSmall = 5;

    private final int tipMedium = 10;

    private final int tipLarge = 20;

    // 用于poi检索
    MKSearch search = null;

    private BookingTaxiSearchListener poiListener;

    // 正在忙
    boolean busy = false;

    /**
     * Closes spaceCursor and sets it to null so onDestroy does not close it again, closes the
     * database helper, and finishes with result code -100 and "type" 1; CurrentAddMoneyActivity
     * uses the same code with "type" 0.
     */
    final void returnToMain() {
        if (spaceCursor != null) {
            spaceCursor.close();
            spaceCursor = null;
        }
        if (searchDb != null) {
            searchDb.close();
        }
        Intent i = new Intent(this, PassengerMainActivity.class);
        i.putExtra("type", 1);
        setResult(-100, i);
        finish();
    }

    private View.OnClickListener backClickListener = new BookingTaxiClickListener(
            this);

    // 结果页面的脚标点击监听器
    View.OnClickListener footerClickListener = new BookingTaxiFooterClickListener(this);

    // 搜索框点击时监听器
    View.OnTouchListener addressTouchListener = new BookingTaxiTouchListener(this);

    /**
     * Supplies the phone, code and optional server URL for both order requests, and holds the
     * addresses, time and tip that are restored on the next visit.
     */
    ConfigStore userInfo;

    // 起始地输入监听器
    TextWatcher fromWatcher = new BookingTaxiTextWatcher(this);

    // 目的地输入监听器
    TextWatcher toWatcher = new BookingTaxiDestinationWatcher(this);

    // 小费选择监听器
    RadioGroup.OnCheckedChangeListener orderTypeListener = new BookingTaxiRadioListener(this);

    // 用于隐藏软键盘
    InputMethodManager inputMethodManager;

    final String markUpTag = "mark_up";

    // 时间、清除图标和发送按钮的点击监听
    View.OnClickListener searchFieldClickListener = new BookingTaxiFieldClickListener(this);

    private TextView nowLabel, titleLabel;

    // 预约时间
    private final String todayText = "今天";

    private final String tomorrowText = "明天";

    private final String dayAfterText = "后天";

    String networkErrorText = "网络连接失败,请稍候重试!";

    final int requestCode = 905;

    /**
     * Both send methods pass this handler to the requester together with the full URL, so it
     * receives the order responses.
     */
    Handler handler = new BookingTaxiHandler(this);

    SpaceDbHelper searchDb;

    /**
     * Keyword for the MKSearch fallback in setSearchMode; onEditorAction sets it to null once an
     * address is confirmed.
     */
    String searchKeyword;

    /**
     * Cursor behind the current suggestion adapter; returnToMain and onDestroy close it.
     */
    Cursor spaceCursor;

    AdapterView.OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);

    String[] spaceNames;

    /**
     * Only VISIBLE, GONE and INVISIBLE are applied; any other int leaves the view as it was.
     */
    static void applyVisibility(View view, int visibility) {
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            view.setVisibility(View.GONE);
        } else if (visibility == View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    static void clearText(EditText text) {
        text.setText(null);
    }

    // 发送预约订单
    static void sendBookingOrder(BookingTaxiActivity activity, float lng, float lat) {
        // Builds the query in the fixed order phone, code, new_time, lng, lat, addrfrom, addrto,
        // tip; the free-text fields are URL-encoded and phone and code are appended as they are.
        HttpRequester request = new DefaultHttpRequester();
        String defaultUrl = AppConfig.apiBaseUrl + "newpreorder?";
        // A non-empty stored server URL overrides AppConfig.apiBaseUrl, and both get the same
        // "newpreorder?" path.
        String url = !TextUtils.isEmpty(activity.userInfo.getServiceUrl())
                ? activity.userInfo.getServiceUrl() + "newpreorder?" : defaultUrl;
        Handler handler = activity.handler;
        // Example: a time field reading "10:30" is sent as "今天 10:30", while "明天 10:30" or an
        // empty field is sent unchanged.
        String time = activity.timeEdit.getText().toString();
        // 未注明明天或后天的时间按今天处理
        String orderTime = !TextUtils.isEmpty(time) && time.indexOf(activity.tomorrowText) < 0
                && time.indexOf(activity.dayAfterText) < 0 ? activity.todayText + " " + time : time;
        String params = new StringBuffer().append("phone=" + activity.userInfo.getPhoneNumber())
                .append("&code=" + activity.userInfo.getCode())
                .append("&new_time=" + URLEncoder.encode(orderTime))
                .append("&lng=" + String.valueOf(lng))
                .append("&lat=" + String.valueOf(lat))
                .append("&addrfrom=" + URLEncoder.encode(activity.fromEdit.getText().toString()))
                .append("&addrto=" + URLEncoder.encode(activity.toEdit.getText().toString()))
                .append("&tip=" + activity.tip).toString();
        // These values are saved before the request is issued, so ConfigStore holds what was sent
        // whatever the response, and onCreate shows them again next time.
        activity.userInfo.setTip(activity.tip);
        activity.userInfo.setBookingFrom(activity.fromEdit.getText().toString());
        activity.userInfo.setBookingTo(activity.toEdit.getText().toString());
        activity.userInfo.setBookingTime(activity.timeEdit.getText().toString());
        request.get(handler, url + params);
    }

    // 显示本地保存的地址提示，listType为0时是起始地，1时是目的地，-1时两者都刷新
    static void setSearchMode(BookingTaxiActivity activity, int listType, String keyword) {
        // Every call replaces spaceCursor with a new query; an empty keyword gives every saved
        // place.
        activity.spaceCursor = activity.querySpaces(keyword);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(activity.getApplicationContext(),
                R.layout.suggestion_item, activity.spaceCursor,
                new String[] { "space" }, new int[] { R.id.suggestion_text });
        // For lists 0 and 1 the shared footer is added only while the list has none, so repeated
        // calls do not stack footers; each of these lists also gets itemClickListener.
        if (listType == 0) {
            if (activity.spaceListView.getFooterViewsCount() == 0) {
                activity.spaceListView.addFooterView(activity.footerView);
            }
            activity.spaceListView.setAdapter(adapter);
            activity.spaceListView.setOnItemClickListener(activity.itemClickListener);
        } else if (listType == 1) {
            if (activity.toSpaceListView.getFooterViewsCount() == 0) {
                activity.toSpaceListView.addFooterView(activity.footerView);
            }
            activity.toSpaceListView.setAdapter(adapter);
            activity.toSpaceListView.setOnItemClickListener(activity.itemClickListener);
        } else if (listType == -1) {
            // Mode -1 sets the same adapter on both lists and changes neither footers nor click
            // listeners.
            activity.spaceListView.setAdapter(adapter);
            activity.toSpaceListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // 本地没有结果时使用百度建议检索
        if (activity.spaceCursor == null || !activity.spaceCursor.moveToFirst()) {
            // moveToFirst returns false on an empty cursor, so this runs when no saved place
            // starts with the keyword; it searches the searchKeyword field, not the keyword
            // argument.
            activity.search.suggestionSearch(activity.searchKeyword);
            adapter.notifyDataSetChanged();
        }
    }

    // 发送实时订单
    static void sendOrder(BookingTaxiActivity activity, float lng, float lat) {
        // Real-time variant: it sends no time parameter, sends the destination as "to" instead of
        // "addrto", and leaves the stored booking time unchanged.
        HttpRequester request = new DefaultHttpRequester();
        String defaultUrl = AppConfig.apiBaseUrl + "neworder?";
        String url = !TextUtils.isEmpty(activity.userInfo.getServiceUrl())
                ? activity.userInfo.getServiceUrl() + "neworder?" : defaultUrl;
        Logger.logDebugWithLine(new Exception(), "CreateOrder");
        Handler handler = activity.handler;
        String params = new StringBuffer().append("phone=" + activity.userInfo.getPhoneNumber())
                .append("&code=" + activity.userInfo.getCode())
                .append("&lng=" + String.valueOf(lng))
                .append("&lat=" + String.valueOf(lat))
                .append("&addrfrom=" + URLEncoder.encode(activity.fromEdit.getText().toString()))
                .append("&to=" + URLEncoder.encode(activity.toEdit.getText().toString()))
                .append("&tip=" + activity.tip).toString();
        activity.userInfo.setTip(activity.tip);
        activity.userInfo.setBookingFrom(activity.fromEdit.getText().toString());
        activity.userInfo.setBookingTo(activity.toEdit.getText().toString());
        request.get(handler, url + params);
    }

    // 检查输入的时间、起始地和目的地
    static boolean checkInput(BookingTaxiActivity activity) {
        // The checks run in order and only the first failure is shown as a toast; the time is
        // required only when orderType is 1.
        boolean valid = false;
        if (activity.orderType == 1 && TextUtils.isEmpty(activity.timeEdit.getText())) {
            Toast.makeText(activity, "时间不能为空", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(activity.fromEdit.getText())) {
            Toast.makeText(activity, "出发地不能为空", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(activity.toEdit.getText())) {
            Toast.makeText(activity, "目的地不能为空", Toast.LENGTH_LONG).show();
        } else if (activity.fromEdit.getText().toString().trim().length() < 2) {
            Toast.makeText(activity, "出发地字数过少", Toast.LENGTH_LONG).show();
        } else if (activity.toEdit.getText().toString().trim().length() < 2) {
            Toast.makeText(activity, "目的地字数过少", Toast.LENGTH_LONG).show();
        } else if (activity.fromEdit.getText().toString().equals(activity.toEdit.getText().toString())) {
            Toast.makeText(activity, "出发地与目的相同，请重新输入!", Toast.LENGTH_LONG).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Deletes every saved place from spacetable.
     */
    public final void clearSpaces() {
        SQLiteDatabase db = searchDb.getWritableDatabase();
        db.execSQL("delete from spacetable");
    }

    /**
     * The place is passed as a bound argument, so quotes inside it cannot break the statement.
     */
    public final void insertSpace(String space) {
        SQLiteDatabase db = searchDb.getWritableDatabase();
        db.execSQL("insert into spacetable (space) values(?)",
                new Object[] { space });
    }

    /**
     * An empty or null keyword returns all rows; otherwise the keyword becomes a prefix pattern,
     * so "西" matches "西单" but not "东西".
     */
    public final Cursor querySpaces(String keyword) {
        SQLiteDatabase db = searchDb.getWritableDatabase();
        String s;
        String[] args = null;
        if (TextUtils.isEmpty(keyword))
            s = "select * from spacetable";
        else {
            s = "select * from spacetable where space like ?";
            args = new String[] { keyword + "%" };
        }
        return db.rawQuery(s, args);
    }

    /**
     * Tells MapActivity that this screen shows no route.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        // 去掉应用标题栏目
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 使用UMeng分析
        MobclickAgent.d(this);

        // 设置当前界面为不忙
        busy = false;

        // The layout is set only after requestWindowFeature, because the platform refuses that
        // call once content has been set.
        setContentView(R.layout.booking_taxi);

        // 获取输入管理器
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        userInfo = ConfigStore.getInstance(this);

        // This helper serves querySpaces, insertSpace and clearSpaces; returnToMain, onDestroy and
        // a back press that hides a suggestion list all close it.
        searchDb = new SpaceDbHelper(this, "search.db", (byte) 0);

        // 对用车界面的一些控件进行初始化
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(backClickListener);
        backButton.setVisibility(View.VISIBLE);

        Intent i = getIntent();
        // If the extra is missing the value defaults to 0, which means a real-time order.
        orderType = i.getIntExtra("order_type", 0);

        fromSearchLayout = (RelativeLayout) findViewById(R.id.from_search_layout);

        timeEdit = (EditText) findViewById(R.id.datetime_edit);
        // 使edittext不被编辑
        timeEdit.setInputType(InputType.TYPE_NULL);
        // With TYPE_NULL no keyboard opens, so taps go to searchFieldClickListener.
        timeEdit.setOnClickListener(searchFieldClickListener);

        nowLabel = (TextView) findViewById(R.id.now_label);
        titleLabel = (TextView) findViewById(R.id.title_txt);

        // 判断用车类型
        if (orderType == 1) {
            nowLabel.setVisibility(View.VISIBLE);
            titleLabel.setText("预约用车");
        } else {
            nowLabel.setVisibility(View.GONE);
            titleLabel.setText("实时用车");
        }

        timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
        fromEdit = (EditText) findViewById(R.id.from_edit);
        fromEdit.setOnTouchListener(addressTouchListener);
        fromEdit.addTextChangedListener(fromWatcher);
        // Both address fields report IME actions to this activity's onEditorAction.
        fromEdit.setOnEditorActionListener(this);

        spaceListView = (ListView) findViewById(R.id.space_listView);

        LayoutInflater listFooter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated once and setSearchMode attaches it to whichever suggestion list
        // is in use.
        footerView = listFooter.inflate(R.layout.suggestion_footer, null, false);
        footerView.setOnClickListener(footerClickListener);

        fromClearIcon = (ImageView) findViewById(R.id.from_clear_icon);
        fromClearIcon.setOnClickListener(searchFieldClickListener);

        toLayout = (RelativeLayout) findViewById(R.id.to_layout);

        toEdit = (EditText) findViewById(R.id.to_edit);
        toEdit.setOnTouchListener(addressTouchListener);
        toEdit.addTextChangedListener(toWatcher);
        toEdit.setOnEditorActionListener(this);

        toSpaceListView = (ListView) findViewById(R.id.to_space_listView);

        toClearIcon = (ImageView) findViewById(R.id.to_clear_icon);
        toClearIcon.setOnClickListener(searchFieldClickListener);

        RadioGroup p = (RadioGroup) findViewById(R.id.order_type);
        // The listener is attached before the stored tip is restored at the end of onCreate, so
        // the p.check calls there also fire it.
        p.setOnCheckedChangeListener(orderTypeListener);

        // 发送按钮
        sendButton = (Button) findViewById(R.id.sendBtn);
        sendButton.setTag("BtnSend");
        sendButton.setOnClickListener(searchFieldClickListener);
        sendLayout = (RelativeLayout) findViewById(R.id.send_layout);

        // 对用车界面的POI地址检索进行初始化
        search = new MKSearch();
        poiListener = new BookingTaxiSearchListener(this);
        poiListener = new BookingTaxiSearchListener(this);

        // 初始化BaiduMap的引擎
        app = (DiDiApplication) this.getApplication();
        // 使用manager初始化引擎，并且启动
        if (app.mapManager == null) {
            // The engine is created and initialised only when the application does not yet have
            // one, so other screens reuse it.
            app.mapManager = new BMapManager(getApplication());
            // 使用自己的Key
            app.mapManager.init(AppConfig.signatureHash, null);
        }

        // initMapActivity and search.init both take app.mapManager, so they must run after it has
        // been created.
        super.initMapActivity(app.mapManager);
        // 初始化搜索结果返回监听器
        search.init(app.mapManager, poiListener);
        // 设置检索结果的每页显示个数为10
        MKSearch.setPoiPageCapacity(10);
        // 启动引擎
        app.mapManager.start();

        // 显示存储的起始地和目的地
        fromEdit.setText(userInfo.getBookingFrom());
        toEdit.setText(userInfo.getBookingTo());

        // 如果是预约用车，设置时间
        if ((orderType == 1)
                && (!TextUtils.isEmpty(userInfo.getBookingTime()))) {
            // The stored booking time is restored only for bookings and only when it is not empty.
            timeEdit.setText(userInfo.getBookingTime());
        }

        // 初始化目的地下提示信息的listview为不可见
        toSpaceListView.setVisibility(View.GONE);

        // 所有的控件都设置为可见
        timeLayout.setVisibility(View.VISIBLE);
        toLayout.setVisibility(View.VISIBLE);
        // from搜索框开始可以隐藏
        fromSearchLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);

        // 设置小费
        if (userInfo.getTip() == tipNone)
            p.check(R.id.tip_none);
        else if (userInfo.getTip() == tipSmall)
            p.check(R.id.tip_small);
        else if (userInfo.getTip() == tipMedium)
            p.check(R.id.tip_medium);
        else if (userInfo.getTip() == tipLarge)
            p.check(R.id.tip_large);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 gives a progress dialog that cannot be cancelled, id -1 gives an alert showing
        // networkErrorText with a single button handled by NoOpBookingDialogListener, and any
        // other id returns null.
        Dialog dialog = null;
        switch (id) {
        case 0:
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.sending_request));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            dialog = progressDialog;
            break;
        case -1:
            AlertDialog aDialog = new AlertDialog.Builder(this).setTitle(
                    getString(R.string.msg_title)).setMessage(networkErrorText)
                    .setNegativeButton(getString(R.string.cancel_btn),
                            new NoOpBookingDialogListener(this)).create();
            dialog = aDialog;
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is already null here if returnToMain ran first.
        if (spaceCursor != null) {
            spaceCursor.close();
        }
        if (searchDb != null) {
            searchDb.close();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the value of EditorInfo.IME_ACTION_DONE, and IME_NULL is the action reported for
        // the Enter key.
        if ((actionId == EditorInfo.IME_NULL) || (actionId == 6)) {
            backButton.setVisibility(View.VISIBLE);
            // Confirming the start address hides its suggestions and the keyboard and shows the
            // destination and send rows again.
            if (v.getId() == R.id.from_edit) {
                // 显示目的地输入框
                toLayout.setVisibility(View.VISIBLE);

                // 显示发送按钮
                sendLayout.setVisibility(View.VISIBLE);

                spaceListView.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        0);

                // 将搜索关键字设置为空
                searchKeyword = null;
            } else if (v.getId() == R.id.to_edit) {

                toSpaceListView.setVisibility(View.GONE);

                timeLayout.setVisibility(View.VISIBLE);
                toLayout.setVisibility(View.VISIBLE);

                // 显示发送按钮
                sendLayout.setVisibility(View.VISIBLE);

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        0);

                // 将搜索关键字设置为空
                searchKeyword = null;
            }
        }
        // Returns true for every action, so the event counts as handled.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open suggestion list and restores the form; only a back press
            // with no list open and busy false leaves through returnToMain.
            if ((spaceListView.getVisibility() == View.VISIBLE)
                    || (toSpaceListView.getVisibility() == View.VISIBLE)) {
                spaceListView.setVisibility(View.GONE);
                toSpaceListView.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                toLayout.setVisibility(View.VISIBLE);
                sendLayout.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

                if (searchDb != null) {
                    searchDb.close();
                }

                // Returning false without calling super skips the default back handling, so the
                // screen stays open.
                return false;
            } else if (busy) {
                return false;
            } else {
                returnToMain();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The engine is stopped here and started again in onResume.
        if (app.mapManager != null)
            app.mapManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Records a page view each time the screen resumes.
        MobclickAgent.onEvent(this, "pv_book");
        if (app.mapManager != null)
            app.mapManager.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
