/*
 * Runs the passenger's map screen and moves it between an idle state and an active taxi order.
 * onCreate checks GPS and network and shows a dialog if either is missing. It then sets up the
 * shared Baidu map manager, search, location and offline map, and binds the buttons. Each location
 * fix updates the static coordinates, ConfigStore and the application, and may trigger a driver
 * lookup through RequestSender, whose replies go to driverPositionHandler. Ordering goes through
 * BookingTaxiActivity (request 100): a 101 or 102 result starts a countdown and a repeating
 * 10-second status alarm that feeds orderStatusHandler. PassengerAppraiseActivity (request 200)
 * returning 201, or clearDrivers, brings the screen back to idle. Listener and handler classes get
 * this activity and call its package-private helpers and fields, so the flags idle, orderRound,
 * isOrderCompleted and photoLoaded are shared with them.
 */
package com.garvidor.didi.psnger.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.net.DefaultHttpRequester;
import com.garvidor.didi.net.HttpRequester;
import com.garvidor.didi.psnger.R;
import com.garvidor.didi.receive.StatusAlarmReceiver;
import com.garvidor.didi.share.ShareDialog;
import com.garvidor.didi.update.AlarmService;
import com.garvidor.didi.update.DialogHolder;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.Logger;
import com.garvidor.didi.util.MapOverlay;
import com.garvidor.didi.util.RequestSender;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PassengerMainActivity extends MapActivity implements View.OnClickListener, LocationListener {
	/**
	 * Set in onCreate to the most recently created instance so other classes can reach the screen;
	 * onDestroy does not reset it.
	 */
	public static PassengerMainActivity instance = null;
	RelativeLayout driverLayout = null;
    private ImageButton menuButton;
    private Button loginButton;
    private Button appraiseButton;
    private Button cancelButton;
    Button confirmArrivedButton;
    private Button bookTaxiButton;
    private Button bookNowButton;
    private ShareDialog shareDialog;
    TextView nameText;
    TextView plateText;
    TextView distanceText;
    TextView countdownView;
    TextView feeText;
    TextView statusText;
    TextView tipText;
    TextView titleText = null;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmArrivedListener;
	
  	float startX;
  	float startY;
  	float endX;
  	float endY;
  	
  	protected int retryCount;
  	protected float mapAngle;
    protected int accuracyLevel;
    protected float altitude;
  	
	int waitSeconds;
	ImageView menuIcon;
	TextView priceText;
	private MKOfflineMap offlineMap = null;
	
	RelativeLayout idleLayout = null;
	RelativeLayout searchLayout = null;
	RelativeLayout waitLayout = null;
	RelativeLayout arrivedLayout = null;
	RelativeLayout priceLayout = null;
	
	private boolean firstLocation;
	MapOverlay mapHelper;
	private MKSearch searcher;
	ArrayList<HashMap> driverList = new ArrayList<HashMap>();
	HashMap driverInfo = new HashMap();
	HashMap orderMap = new HashMap();
	HashMap orderResult = new HashMap();
	OrderCountdownTimer countDownTimer;
	GeoPoint currentGeoPoint;
	private MKLocationManager mkLocationManager = null;
	MapController mapController;
	public View overlayView;
	MyLocationOverlay myLocationOverlay;
	
    String callPhone;
    String phoneNumber;
    String driverPhone;
    String driverName;
    String company;
	String licenseNumber;
	String orderCount;
	String commentGoodNum;
	String verifyMessage;
	
	RelativeLayout completeLayout = null;
	RelativeLayout activeLayout = null;
	ConfigStore orderManager;
	AlertDialog gpsDialog;
	AlertDialog errorDialog;
	ProgressDialog progressDialog;
	
	private DiDiApplication app; 
	private LocationUpdateListener gpsListener;
	int orderType;
	/**
	 * Values stored in orderType and sent as the "order_type" extra. onClick sends 0 for the
	 * order-now button and 1 for the booking button, and onActivityResult maps result 102 to
	 * typeNow and 101 to typeBook.
	 */
	private final int typeNow = 0;
	private final int typeBook = 1;
	LinearLayout menuLayout = null;
	RelativeLayout headerLayout = null;
	/**
	 * True while no order is in progress. onKeyDown checks it together with the ConfigStore order
	 * status to choose between exiting and moving to the background.
	 */
	boolean idle = true;
	Timer refreshTimer;
	TimerTask refreshTask;
	RelativeLayout bottomLayout = null;
	
	TextView topLabel = null;
	ImageView avatarImage = null;
	TextView subLabel = null;
	TextView subText = null;
	
	private ImageButton leftButton = null;
	TextView driverNameView = null;
	
	TextView companyView = null;
	TextView plateView = null;
	ImageView panelAvatarImage = null;
	TextView verifyMessageView = null;
	TextView commentView = null;
	
	private ImageButton rightButton = null;
	private ImageButton rightImageButton = null;
	
	TextView bottomText = null;
	
	private LocationManager locationManager;
	boolean isResumed;
	boolean isOrderActive;
	/**
	 * When true, onPause leaves the map manager running. persistLocation sets it and onResume
	 * clears it, so it covers a single pause.
	 */
	boolean skipExitCheck;
	Timer timer = new Timer();
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	MediaPlayer player = null;
	
	AlertDialog noResponseDialog;
	AlertDialog cancelDialog;
	AlertDialog callDialog;
	/**
	 * Countdown length in seconds for a new order; onActivityResult sets it back to 360 each time,
	 * giving a 360000 ms OrderCountdownTimer.
	 */
	int remainingSeconds = 360;
	RequestSender locationReporter;
	private IWXAPI wxApi;
	long touchDownTime = 0;
	long touchUpTime = 0;
	/**
	 * Each handler is built with this activity; driverPositionHandler receives RequestSender
	 * replies and orderStatusHandler is handed to StatusAlarmReceiver while an order is being
	 * polled.
	 */
	Handler messageHandler = new PassengerAvatarHandler(this);
	Handler driverPositionHandler = new DriverPositionHandler(this);
	Handler orderStatusHandler = new OrderStatusHandler(this);
	/**
	 * When true, the next onResume clears it, checks connectivity again, and either shows the
	 * network error or starts GPS updates.
	 */
	boolean networkRetry;
	View.OnClickListener viewClickListener = new NoOpClickListener(this);
	View.OnFocusChangeListener focusChangeListener = new NoOpFocusChangeListener(this);
	Handler handler = new TaxiListRedirectHandler(this);
	public Handler downloadHandler = new DownloadResultHandler(this);
  
	public MapView mapView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.d(this);
		// Custom title must be requested before setContentView, and setFeatureInt can only follow
		// it, otherwise Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		findViewById(R.id.left_btn).setVisibility(View.GONE);
		this.instance = PassengerMainActivity.this;  		
		((DiDiApplication) getApplication()).setCurrentActivity(this);  
		
    	orderManager = ConfigStore.getInstance(this);
    	 
		// The first fix after creation always centres the map and looks for drivers; later fixes
		// only do so after movement.
		firstLocation = true;	
	    	
		 ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE); 
        // Three outcomes: GPS off shows a dialog offering settings or retry; GPS on but no usable
        // network shows the error dialog; otherwise GPS updates start and ActivityRefreshTask is
        // posted to run after 7000 ms.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(R.string.gps_prompt)
            .setOnKeyListener(new NetworkRetryKeyListener(this, connectivityManager))
            .setPositiveButton(getString(R.string.alert_dialog_ok), new LocationSettingsClickListener(this))
            .setNegativeButton(getString(R.string.alert_dialog_retry), new NetworkRetryClickListener(this, connectivityManager));	 
            gpsDialog = builder.create();
            gpsDialog.show();
        } 
        else if (!(connectivityManager.getActiveNetworkInfo()!=null && connectivityManager.getActiveNetworkInfo().isAvailable())) {
    		showErrorDialog("网络连接失败");
    	}
        else {
        	startLocationUpdates();     
           	handler.postDelayed(new ActivityRefreshTask(this), 7000); 
        }    
               
		// searchListener is static, so each new instance replaces the listener used by the search
		// set up below.
		searchListener = new MapSearchListener(this);
		app = ((DiDiApplication) this.getApplication());
		// The map manager lives on the application and is created only once; initMapActivity,
		// MKSearch.init and getLocationManager below all take it, so it must exist first.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(AppConfig.signatureHash, null);			
		}
		
		super.initMapActivity(app.mapManager);
		
		searcher = new MKSearch();
		searcher.init(app.mapManager, searchListener);
		
		mkLocationManager = app.mapManager.getLocationManager();
		// Registers this activity as the Baidu location listener, which calls onLocationChanged;
		// onDestroy and removeLocationUpdates undo it.
		mkLocationManager.requestLocationUpdates(this);
		mkLocationManager.enableProvider(0);
		mkLocationManager.enableProvider(1);
		mapView = (MapView)findViewById(R.id.bmapsView); 
		offlineMap = new MKOfflineMap();
		offlineMap.init(app.mapManager, new OfflineMapStateListener(this));
		// The count from scanning offline maps is kept in ConfigStore for other screens.
		int mapNum = offlineMap.scan();
		orderManager.setOfflineMap(mapNum);
		 
		mapView.setBuiltInZoomControls(true); 
		mapView.setDrawOverlayWhenZooming(true);
		mapView.setDragMode(0); 
		mapController = mapView.getController(); 
		mapController.setZoom(14);
		myLocationOverlay = new MyLocationOverlay(this, mapView);  
		mapView.setOnTouchListener(new MapTouchListener(this));
		   
		// The bubble view is inflated once and attached hidden; it is shown and hidden but never
		// re-added.
		overlayView = super.getLayoutInflater().inflate(R.layout.overlay, null);
		// 51 = top-left alignment (Gravity.TOP | Gravity.LEFT)
		mapView.addView(overlayView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 51));
		overlayView.setVisibility(View.GONE); 
		
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
		wxApi.registerApp(AppConfig.wechatAppId);
			
		// Driver lookups built from this activity's coordinates report back through
		// driverPositionHandler.
		locationReporter = new RequestSender(driverPositionHandler, this);
		
		// Clears any booking draft left in ConfigStore from an earlier session before the user can
		// order.
		resetOrderViews();		
		
		headerLayout = (RelativeLayout) findViewById(R.id.driver_header_layout);

		nameText = (TextView) findViewById(R.id.driver_name_text); 
		plateText = (TextView) findViewById(R.id.plate_text);
		distanceText = (TextView) findViewById(R.id.distance_text);		
		countdownView = (TextView) findViewById(R.id.time_text);
		feeText = (TextView) findViewById(R.id.fee_text);
		statusText = (TextView) findViewById(R.id.status_text);
		tipText = (TextView) findViewById(R.id.tip_text);
		titleText = (TextView) findViewById(R.id.title_text);
		
		topLabel = (TextView) findViewById(R.id.label_top_text);
		avatarImage = (ImageView) findViewById(R.id.top_icon);
		subLabel = (TextView) findViewById(R.id.subtext_label_text);
		subText = (TextView) findViewById(R.id.sub_text);
		
		leftButton = (ImageButton) findViewById(R.id.left_button);
		driverNameView = (TextView) findViewById(R.id.left_label_text);
		
		companyView = (TextView) findViewById(R.id.middle_label_text);
		plateView = (TextView) findViewById(R.id.right_label_text);
		panelAvatarImage = (ImageView) findViewById(R.id.right_icon);
		verifyMessageView = (TextView) findViewById(R.id.right_text);
		commentView = (TextView) findViewById(R.id.right_subtext);
		
		rightButton = (ImageButton) findViewById(R.id.right_button);
		rightImageButton = (ImageButton) findViewById(R.id.right_button_2);
		
		bottomText = (TextView) findViewById(R.id.bottom_text);
		
		priceText = (TextView) findViewById(R.id.price_text);
		priceLayout = (RelativeLayout) findViewById(R.id.price_layout);
		arrivedLayout = (RelativeLayout) findViewById(R.id.arrived_layout);
		activeLayout = (RelativeLayout) findViewById(R.id.active_order_layout);		
		completeLayout = (RelativeLayout) findViewById(R.id.complete_order_layout);
		menuLayout = (LinearLayout) findViewById(R.id.order_menu_layout);
		driverLayout = (RelativeLayout) findViewById(R.id.order_driver_layout);
		idleLayout = (RelativeLayout) findViewById(R.id.idle_order_layout);
		searchLayout = (RelativeLayout) findViewById(R.id.search_order_layout);		
		waitLayout = (RelativeLayout) findViewById(R.id.wait_order_layout);	
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_status_layout);
		
		loginButton = (Button) findViewById(R.id.login_button);
		appraiseButton = (Button) findViewById(R.id.wait_finish_button);
		confirmArrivedButton = (Button) findViewById(R.id.confirm_arrived_button);
		// Several buttons go through onClick by view id, while confirm-arrived, cancel, and the
		// left and right panel buttons have their own listener classes; a new button must be added
		// to one of these routes.
		confirmArrivedListener = new MainButtonClickListener(this);
		confirmArrivedButton.setOnClickListener(confirmArrivedListener);
		bookTaxiButton = (Button) findViewById(R.id.order_taxi_button);
		bookTaxiButton.setOnClickListener(this);
		bookNowButton = (Button) findViewById(R.id.order_now_button);
		bookNowButton.setOnClickListener(this);
		menuButton = (ImageButton) findViewById(R.id.call_taxi_button);
		menuIcon = (ImageView) findViewById(R.id.call_taxi_icon);
		menuButton.setOnClickListener(this);
        loginButton.setOnClickListener(this); 
        appraiseButton.setOnClickListener(this); 
        cancelButton = (Button) findViewById(R.id.cancel_order_button);
		cancelClickListener = new PassengerMapClickListener(this);
		cancelButton.setOnClickListener(cancelClickListener);
		leftButton.setOnClickListener(new PassengerRefreshClickListener(this));
		
		rightButton.setOnClickListener(new PassengerLoadClickListener(this)); 
		rightImageButton.setOnClickListener(new PassengerAppraiseClickListener(this));
			
		// Cancels a status alarm left from an earlier run and detaches the receiver's handler, so
		// polling only begins when onActivityResult starts a new order.
		cancelStatusAlarm("get_order_status_alarm");
	}
	
	@Override
	protected void onDestroy() {
		// Stops the tasks scheduled on this activity's Timer before teardown.
		timer.cancel();
		super.onDestroy();
		
		if (mkLocationManager != null) {
			mkLocationManager.removeUpdates(this);
		}
		
		// Detaching the background drawable's callback leaves the drawable no longer referencing
		// the decor view after destruction.
		View view = getWindow().getDecorView();   
        if (view != null) { 
            Drawable d = view.getBackground();
            if (d != null)
                d.setCallback(null);
            view.setBackgroundDrawable(null);
        }
          
        // Showing dialogs are dismissed because a dialog still attached when its activity is
        // destroyed leaks its window.
        if (progressDialog != null) {
        	progressDialog.dismiss();
        	progressDialog = null;
        }
        if (gpsDialog != null) {
        	gpsDialog.dismiss();
        	gpsDialog = null;
        }
        if (errorDialog != null) {
        	errorDialog.dismiss();
        	errorDialog = null;
        }
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While an order exists (nonzero status) or the screen is not idle, Back only sends
			// the task to the background and returns false, so the alarm and order survive.
			// Otherwise the alarm is cancelled and System.exit ends the whole process.
			if (orderManager.getOrderStatus() != 0 || !idle) {
				moveTaskToBack(true);
				return false;
			}
			else {
				cancelStatusAlarm("get_order_status_alarm");
				if (AppConfig.isDebug) {
					Logger.logDebugWithLine(new Exception(), "onBackPressed");
				}
				bottomLayout.setVisibility(View.GONE);
				AlarmService.notifyEnabled = true;
				System.exit(0);
				finish(); 
			}
		} 
		// Keys other than Back get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override 
	public void onLocationChanged(Location location) { 
		// A null fix is ignored, so the statics and ConfigStore keep their previous values.
		if (location == null) {
			return;
		}

		// The statics are updated before the distance check, which compares the new fix with the
		// position still held by the application from the previous fix.
		PassengerMainActivity.longitude = (float)location.getLongitude();
		PassengerMainActivity.latitude = (float)location.getLatitude();
		
		// The application stores the pair swapped (setLatitude receives the longitude below), so
		// getLongitude returns the old latitude here. calculateDistance yields whole meters, so
		// 0.7 m gives "0.0" and no lookup, while 3.4 m gives "3.0" and a lookup.
		if (!firstLocation) {
 		    String distance = calculateDistance(PassengerMainActivity.latitude, PassengerMainActivity.longitude, ((DiDiApplication)this.getApplication()).getLongitude(), ((DiDiApplication)this.getApplication()).getLatitude());
			if (Double.parseDouble(distance) >= 1) {
				
				locationReporter.seekDriver(PassengerMainActivity.longitude, PassengerMainActivity.latitude);
			}
		}
		
		((DiDiApplication)this.getApplication()).setLatitude(PassengerMainActivity.longitude);
		((DiDiApplication)this.getApplication()).setLongitude(PassengerMainActivity.latitude);
		// ConfigStore always receives the latest pair, but the last-known pair below is only
		// overwritten when neither value is zero.
		orderManager.setLng(String.valueOf(PassengerMainActivity.longitude));
		orderManager.setLat(String.valueOf(PassengerMainActivity.latitude));
  
		boolean locationIsZero = PassengerMainActivity.longitude == 0 || PassengerMainActivity.latitude == 0 || PassengerMainActivity.longitude == Double.MIN_VALUE || PassengerMainActivity.latitude == Double.MIN_VALUE;
		if (!locationIsZero) {
			orderManager.setLastLng(String.valueOf(PassengerMainActivity.longitude));
			orderManager.setLastLat(String.valueOf(PassengerMainActivity.latitude));
		}
		// GeoPoint takes microdegrees, for example 39.915 degrees becomes 39915000.
		currentGeoPoint = 
			new GeoPoint((int)(location.getLatitude() * 1E6), (int)(location.getLongitude() * 1E6)); 
		
		// Every fix is reverse-geocoded, and the result goes to the static MapSearchListener.
		searcher.reverseGeocode(currentGeoPoint);
		
		if (firstLocation) {
			firstLocation = false;
			
			mapController.setCenter(currentGeoPoint);
			mapController.animateTo(currentGeoPoint);
			// A failing lookup on the first fix is only logged, so the location callback still
			// finishes.
			try {
				locationReporter.seekDriver(PassengerMainActivity.longitude, PassengerMainActivity.latitude);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		// The map manager is stopped on every pause unless persistLocation marked this pause, for
		// example while the dialer is in front.
		if (!skipExitCheck) { 
			if (app.mapManager != null) {
				app.mapManager.stop();
			}
		}
		
		// The wake lock is released only when the screen-light option is set and a lock exists.
		if (this.orderManager != null && this.orderManager.isScreenLight()) {
			if (this.wakeLock != null) {
				this.wakeLock.release();
			}
		}
		
		if (this.overlayView.getVisibility() == View.VISIBLE) {
			overlayView.setVisibility(View.GONE);  
		}

		// onResume re-enables the overlay and adds it back to the map.
		if (myLocationOverlay != null) {
			myLocationOverlay.disableMyLocation();
		}
		
		// The GPS listener is removed here, and onResume restarts it only on the networkRetry
		// path.
		stopLocationUpdates(); 
	}

	@Override
	protected void onResume() {
		super.onResume(); 
		MobclickAgent.onResume(this);
		// mapState goes back to 0 on every resume.
		mapState = 0;
		if (AppConfig.isDebug) {
			Logger.logDebugWithLine(new Exception(), "onResume");
		}
		
		// Recentres on the last fix, if any, since the view may have moved while paused.
		if (currentGeoPoint!=null) {
			mapController.setCenter(currentGeoPoint);
			mapController.animateTo(currentGeoPoint);
		}
		
		if (networkRetry) {
			networkRetry = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (!(connectivityManager.getActiveNetworkInfo()!=null && connectivityManager.getActiveNetworkInfo().isAvailable())) {
        		this.showErrorDialog("网络连接失败");
			} else {
				startLocationUpdates();
			}
		}
		
		isResumed = true;	
		
		// A driver lookup runs on each resume once both static coordinates are nonzero.
		if (PassengerMainActivity.longitude != 0 && PassengerMainActivity.latitude != 0) {
			locationReporter.seekDriver(PassengerMainActivity.longitude, PassengerMainActivity.latitude);
		} 
		
		skipExitCheck = false;
		
		if (shareDialog != null) {
			shareDialog.cancel();
		}
		
		// Restarts the manager stopped in onPause; it is never null here because onCreate creates
		// it.
		app.mapManager.start();
		if (myLocationOverlay != null) {
			myLocationOverlay.enableMyLocation();
			mapView.getOverlays().add(myLocationOverlay);
		}
		
		// A service URL stored in ConfigStore overrides the built-in base URL. The config fetch
		// runs on a new thread so the network call stays off the main thread.
		String key = AppConfig.apiBaseUrl;
		if (!TextUtils.isEmpty(orderManager.getServiceUrl())) {
			key = orderManager.getServiceUrl();
		}
		new Thread(new ConfigFetchRunnable(this, key)).start();
	}
		
	/**
	 * Asks for GPS fixes every 1000 ms with a minimum distance of 0, so fixes arrive even when
	 * standing still. The listener writes to ConfigStore and the application, and any exception is
	 * only printed.
	 */
	final void startLocationUpdates() {
		try {
			locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE); 
	    	gpsListener = new LocationUpdateListener(orderManager, getApplication());
	    	locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000,0,gpsListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a PendingIntent that matches the one scheduled in onActivityResult (same receiver,
	 * action and request code 0), so AlarmManager.cancel finds it. It also clears the receiver's
	 * handler so broadcasts already queued no longer reach this screen.
	 */
	void cancelStatusAlarm(String action) {
		Intent intent = new Intent(this, StatusAlarmReceiver.class);
		intent.setAction(action);
		 
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pi); 
		StatusAlarmReceiver.setHandler(null);
	}
		
	/**
	 * Safe to call repeatedly; both fields are nulled, so a second call does nothing and the next
	 * start builds a new listener.
	 */
	final void stopLocationUpdates() {
		try {
			if (this.locationManager != null && this.gpsListener != null) {
				this.locationManager.removeUpdates(this.gpsListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.gpsListener = null;
		this.locationManager = null;
	}
	
	/**
	 * Not cancelable, so only the OK button closes it. It is kept in errorDialog so onDestroy can
	 * dismiss it.
	 */
	final void showErrorDialog(String errorMessage) {
		errorDialog = new AlertDialog.Builder(PassengerMainActivity.this)
        .setTitle("提示")
        .setCancelable(false)
        .setMessage(errorMessage)
        .setPositiveButton(R.string.alert_dialog_ok, new DismissBgDialogClickListener(this))
        .create();
		errorDialog.show();
	}
	
	/**
	 * Resets the booking draft in ConfigStore: tip 0, time 10, and empty from, to and booking
	 * time. No view is touched.
	 */
	final void resetOrderViews() {
		orderManager.setTip(0);
		orderManager.setTime(10);
		orderManager.setBookingFrom("");
		orderManager.setBookingTo("");
		orderManager.setBookingTime("");
	}
	
	/**
	 * Shows callPhone as the message; the positive button hands off to CallDriverClickListener.
	 */
	final void showCallDriverDialog() {
		callDialog = new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage(callPhone)
		.setNegativeButton("取消",null)
		.setPositiveButton("呼叫", new CallDriverClickListener(this))
   		.create();   
		callDialog.show();
	}

	public final void refreshLocation() {
		// If either coordinate is still zero, falls back to the application's pair. Because that
		// pair is stored swapped, reading getLongitude into latitude restores the right order.
		if (PassengerMainActivity.longitude == 0 || PassengerMainActivity.latitude == 0) {
			PassengerMainActivity.latitude = ((DiDiApplication)this.getApplication()).getLongitude();
			PassengerMainActivity.longitude = ((DiDiApplication)this.getApplication()).getLatitude(); 
		}
		
		// GPS updates stop before the lookup, so later fixes arrive only through the Baidu
		// listener.
		stopLocationUpdates();
		if (locationReporter != null) {
			locationReporter.seekDriver(PassengerMainActivity.longitude, PassengerMainActivity.latitude);
		}
	}
 
	/**
	 * Not cancelable; "否" closes through ProgressDialogDismissListener and "是" runs
	 * CancelOrderClickListener. It shares cancelDialog with the confirm-arrived dialog, so only
	 * the latest one is referenced.
	 */
	public final void showCancelOrderDialog() {
        cancelDialog = new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("确定取消订单？")
        .setNeutralButton("否",  new ProgressDialogDismissListener(this)).setPositiveButton("是", new CancelOrderClickListener(this)).show();	
    }
	
	void showConfirmArrivedDialog() {
        cancelDialog = new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("确认车已到？")
        .setNeutralButton("否", new ProgressDialogCloseListener(this)).setPositiveButton("是", new OrderStatusResetClickListener(this)).show();
	}
	
	/**
	 * Returns the screen to idle: the idle and menu panels are shown, the order panels are hidden,
	 * the order id becomes "0" and the status 0, and the round counter, flags and map overlays are
	 * reset.
	 */
	void clearDrivers() {
		activeLayout.setVisibility(View.GONE);
		driverLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		idleLayout.setVisibility(View.VISIBLE);
		waitLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.GONE);
		confirmArrivedButton.setVisibility(View.GONE);
		completeLayout.setVisibility(View.GONE);
		orderManager.setOrderId("0");
		orderManager.setOrderStatus(0);
		orderRound = 0;
		resetOrderViews();
		idle = true;
		isOrderCompleted = false;
		photoLoaded = false;
		if (mapView != null && mapView.getOverlays() != null) {
			mapView.getOverlays().clear();
			mapView.getOverlays().add(myLocationOverlay);
		}
	}
	
	// Cancels the current order on the server, then asks whether to call again
	void cancelOrderAndAskRetry() {
		HttpRequester requester = new DefaultHttpRequester();
		// With a stored service URL, that URL replaces the base and the path gets no trailing '?';
		// the parameters are passed to post separately either way.
		String url = AppConfig.apiBaseUrl + "cancelOrder?";
		if (!TextUtils.isEmpty(orderManager.getServiceUrl())) {
			url = orderManager.getServiceUrl() + "cancelOrder";
		}
		Map params = new HashMap();
		params.put("channel", AppConfig.appId);
		params.put("orderId", orderManager.getOrderId());
		params.put("canceltype", "0");
		// The request runs on the calling thread. A failure shows the network failure toast, and
		// the retry dialog is shown either way.
		try {
			requester.post(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "网络连接失败,请稍候重试!", Toast.LENGTH_LONG).show();
		}
		// Not cancelable, so the user must pick "取消" (PassengerCancelDialogListener) or "确定"
		// (BookingTypeDialogListener).
		noResponseDialog = new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("暂无司机响应，继续呼叫？")
		.setCancelable(false)
		.setNegativeButton("取消", new PassengerCancelDialogListener(this))
		.setPositiveButton("确定", new BookingTypeDialogListener(this))
		.create();
		noResponseDialog.show();
	}
	
	// Joins the three parts with spaces and appends "**"; empty if any part is empty
	static String buildDriverTitle(String first, String second, String third) {
		// For example ("a", "b", "c") gives "a b c**", while ("a", "", "c") gives "".
		return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && !TextUtils.isEmpty(third)
				? first + " " + second + " " + third + "**" : "";
	}
		
	// Great-circle distance in meters between two points given in degrees
	static String calculateDistance(double startX, double startY, double endX, double endY) {
        // 6378137 m is the WGS-84 equatorial radius; the formula is the haversine, with the first
        // pair of each point taken as latitude.
        double R = 6378137; 
        double radianX1 = Math.PI * startX / 180.0;
        double radianX2 = Math.PI * endX / 180.0;
        double a1 = Math.pow(Math.sin((radianX1 - radianX2) / 2.0), 2.0);
        double a2 = Math.cos(radianX1) * Math.cos(radianX2) * Math.pow(Math.sin((startY - endY) * Math.PI / 180.0 / 2.0), 2.0);
        double d = Math.asin(Math.sqrt(a2 + a1)) * 2.0 * R;
        // Math.round returns a long, and dividing by the long 10000 truncates to whole meters, so
        // d = 1234.5678 gives 12345678 / 10000 = 1234 and returns "1234.0".
        return String.valueOf((double) (Math.round(d * 10000.0) / 10000L));
    }
	
	private static MapSearchListener searchListener;
	/**
	 * Last fix shared by all instances; 0 means no fix yet. onLocationChanged and refreshLocation
	 * write it, and driver lookups and centerOnDrivers read it.
	 */
	public static float longitude;
	public static float latitude;
	
	@Override
	protected boolean isRouteDisplayed() {  
		return false;
	}

	@Override
	protected boolean isLocationDisplayed() {
		// Follows the overlay state that onPause disables and onResume enables.
		return myLocationOverlay.isMyLocationEnabled();
	}
	
	public static ArrayList cachedItems = new ArrayList();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		switch (requestCode) {
			case 100:
				// Only -100, 101 and 102 from the booking activity are acted on. -100 returns to
				// the menu and stops the countdown, and the other two start an order.
				if (resultCode == -100 || resultCode == 101 || resultCode == 102) {
					if (resultCode == -100) {
						this.menuLayout.setVisibility(View.VISIBLE);
						this.activeLayout.setVisibility(View.GONE);
						driverLayout.setVisibility(View.GONE);
						this.searchLayout.setVisibility(View.GONE);
						confirmArrivedButton.setVisibility(View.GONE);
						resetOrderViews();
						if (this.countDownTimer != null) {
							countDownTimer.cancel();
						}
		   
						return;
					}

					if (resultCode == 101) {
						remainingSeconds = 360;
						orderType = typeBook;
					}
					if (resultCode == 102) {
						remainingSeconds = 360;
						orderType = typeNow;
					}
					idle = false;
					isOrderCompleted = false;
					photoLoaded = false;
					// orderRound counts the orders started since the screen was last cleared, and
					// clearDrivers and result 201 set it back to 0.
					orderRound++;
					countDownTimer = new OrderCountdownTimer(this, remainingSeconds * 1000);
					countDownTimer.start();
					
					this.activeLayout.setVisibility(View.VISIBLE);
					this.menuLayout.setVisibility(View.GONE);
					this.completeLayout.setVisibility(View.GONE);
					this.searchLayout.setVisibility(View.VISIBLE);
					confirmArrivedButton.setVisibility(View.VISIBLE);
					orderManager.setOrderStatus(AppConfig.typeNone);
					
					// The old alarm is cancelled first so only one repeating alarm exists.
					// RTC_WAKEUP fires 10 s from now and every 10 s after, waking the device, and
					// each broadcast reaches orderStatusHandler.
					cancelStatusAlarm("get_order_status_alarm");
					Intent intent = new Intent(this, StatusAlarmReceiver.class);
					intent.setAction("get_order_status_alarm");
					 
					PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
					AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, 10 * 1000, pi);
					StatusAlarmReceiver.setHandler(orderStatusHandler);
				}
				break;
			case 200:
				// Result 201 from the appraise screen ends the order: polling stops, overlays keep
				// only the passenger's location, and the idle panels return.
				if (resultCode == 201) { 
					idle = true;
					isOrderCompleted = false; 
					photoLoaded = false;
					cancelStatusAlarm("get_order_status_alarm");
					orderManager.setOrderStatus(AppConfig.typeNone);
					
					mapView.getOverlays().clear();
					mapView.getOverlays().add(myLocationOverlay);
					this.activeLayout.setVisibility(View.GONE);
					driverLayout.setVisibility(View.GONE);
					menuLayout.setVisibility(View.VISIBLE); 
					headerLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					idleLayout.setVisibility(View.VISIBLE);
					waitLayout.setVisibility(View.GONE);
					searchLayout.setVisibility(View.GONE);
					confirmArrivedButton.setVisibility(View.GONE);
					completeLayout.setVisibility(View.GONE);
				    
					orderManager.setOrderId("0");
					orderRound = 0;
					resetOrderViews();
				}
				break;
		}
	} 
 
	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		// The button with id call_taxi_button is the one held in menuButton; it opens the call
		// dialog.
		case R.id.call_taxi_button:
			showCallDriverDialog(); 
			break;
		case R.id.order_now_button:
			MobclickAgent.onEvent(this, "c_now_order");
			// Ordering requires login; when logged out the login screen opens with plain
			// startActivity, so no result comes back here.
			if (orderManager.isLoggedIn()) {
				Intent intent = new Intent(this, BookingTaxiActivity.class);
				intent.putExtra("order_type", 0);
				startActivityForResult(intent, 100);
			} else {
				MobclickAgent.onEvent(this, "c_now_to_login"); 
				orderManager.setUsed(true);
				startActivity(new Intent(this, PassengerRegisterLoginActivity.class));
			}
			
			break;
		case R.id.login_button:	
			if (orderManager.isLoggedIn()) {
				MobclickAgent.onEvent(this, "c_setting");
				Intent intent = new Intent(this, MoreActivity.class);
				Bundle bundle = new Bundle();
				// id 2 is passed to MoreActivity in the extras.
				bundle.putInt("id", 2);
				intent.putExtras(bundle);
				startActivity(intent); 
			} else { 
				orderManager.setUsed(true);
				startActivity(new Intent(this, PassengerRegisterLoginActivity.class));
			} 
			break;
		case R.id.order_taxi_button:
			MobclickAgent.onEvent(this, "c_fature_order");
			if (orderManager.isLoggedIn()) {
				Intent intent = new Intent(this, BookingTaxiActivity.class);
				intent.putExtra("order_type", 1);
				startActivityForResult(intent, 100);
			} else {
				MobclickAgent.onEvent(this, "c_book_to_login");
				startActivity(new Intent(this, PassengerRegisterLoginActivity.class));
			}
			
			break;	
		// Stops refreshTimer, passes the driver's details to the appraise screen with request 200
		// (handled above), and clears the map overlays right away.
		case R.id.wait_finish_button:
			MobclickAgent.onEvent(this, "c_wait_finish");
			if (refreshTimer != null) 
			{
				refreshTimer.cancel();
				refreshTimer = null;
			}

			Bundle bundle = new Bundle();       
			bundle.putString("driverName", driverName);      
			bundle.putString("company", company);
			bundle.putString("licenseNumber", licenseNumber);
			bundle.putString("commentGoodNum", commentGoodNum); 
			bundle.putString("orderCount", orderCount); 
			bundle.putBoolean("wait_view_idea", false);
			
			Intent waitIntent = new Intent(this, PassengerAppraiseActivity.class);  
			waitIntent.putExtras(bundle);
			startActivityForResult(waitIntent, 200);

			if (mapView != null && mapView.getOverlays() != null) {
				mapView.getOverlays().clear();
				mapView.getOverlays().add(myLocationOverlay);
			}
			
			break;
		}
	}  

	@Override
	protected void onStop() {
		super.onStop();
    }

	boolean isOrderCompleted = false;
	boolean photoLoaded = false;
	int nextPage;
	int mapState = 0;
	/**
	 * isOrderCompleted and photoLoaded are cleared whenever an order starts or ends.
	 */
	int orderRound = 0;

	DialogHolder updateChecker;

	PhoneStateListener phoneListener = new CallStateListener(this);

	// Once the ride is finished (message 2) the order status is no longer polled
	static void refreshOrderStatus(PassengerMainActivity activity) {
		activity.cancelStatusAlarm("get_order_status_alarm");
	}

	/**
	 * Reopens booking with the last order type and request 100, so the result goes through the
	 * same new-order path in onActivityResult.
	 */
	static void startBooking(PassengerMainActivity activity) {
		Intent intent = new Intent(activity, BookingTaxiActivity.class);
		intent.putExtra("order_type", activity.orderType);
		activity.startActivityForResult(intent, 100);
	}

	/**
	 * Only drops the reference, which makes onDestroy skip this dialog.
	 */
	static void dismissProgress(PassengerMainActivity activity) {
		activity.progressDialog = null;
	}

	// A driver reply can arrive before the first fix, so the centre falls back to the static coordinates
	static void centerOnDrivers(PassengerMainActivity activity) {
		if (activity.currentGeoPoint == null) {
			// Coordinates are converted to microdegrees in latitude, longitude order, as GeoPoint
			// expects.
			activity.currentGeoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		}
	}

	// 清除覆盖物, keeping the passenger's own location overlay
	void clearOverlays() {
		if (mapView != null && mapView.getOverlays() != null) {
			mapView.getOverlays().clear();
			mapView.getOverlays().add(myLocationOverlay);
		}
	}

	// 移除小气球; the view stays attached because MapOverlay reuses it
	void removeBubbleView() {
		overlayView.setVisibility(View.GONE);
	}

	/**
	 * Only drops the gpsDialog reference, which makes onDestroy skip it.
	 */
	void hideMapLoading() {
		gpsDialog = null;
	}

	/**
	 * Only drops the errorDialog reference, which makes onDestroy skip it.
	 */
	void clearErrorDialog() {
		errorDialog = null;
	}

	void removeLocationUpdates() {
		// The same unregistration onDestroy performs, for callers that need location callbacks
		// stopped earlier.
		if (mkLocationManager != null) {
			mkLocationManager.removeUpdates(this);
		}
	}

	// Keeps the map manager running while the dialer is in front
	void persistLocation() {
		// onResume resets the flag, so it keeps the map manager running through one pause only.
		skipExitCheck = true;
	}

	
}
