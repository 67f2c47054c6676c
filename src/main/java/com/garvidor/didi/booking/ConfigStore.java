/*
 * Keeps app settings and session values in one private SharedPreferences file named "imconfig",
 * reached through a lazily created process-wide singleton. These include the login flag, order and
 * booking details, coordinates, and update and ad messages. Every setter writes through the single
 * shared Editor and commits synchronously, so the value is stored before the setter returns.
 * Getters read the preferences directly, each with its own default. The Context passed to the
 * first getInstance call decides which preferences are used for the life of the process.
 */
package com.garvidor.didi.booking;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore {
	
    public static boolean debug = false;
	
	/**
	 * Created on the first getInstance call; contexts passed on later calls are ignored.
	 */
	private static ConfigStore instance = null;
	private SharedPreferences prefs;
	/**
	 * One Editor obtained at construction and reused by all setters.
	 */
	private SharedPreferences.Editor editor;
	
	private ConfigStore(Context context) {
		prefs = context.getSharedPreferences("imconfig", Context.MODE_PRIVATE);
		editor = prefs.edit();
    }
    
	/**
	 * Synchronized so that two threads racing on the first call cannot create two instances.
	 */
	public static synchronized ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore(context);
		}		
		return instance;
	}	
	
	
	public final String getWeiboSns(){
		// Returns "" when unset, whereas the service URL and password getters return null.
		return this.prefs.getString("weibo_sns", "");
	}
	
	public final String getServiceUrl() {
		return this.prefs.getString("service_url",
				null);
	}
	
	public final String getUserPwd() {
		return this.prefs.getString("user_pwd",
				null);
	}
	
	public final void setOrderStatus(int orderStatus) {
        this.editor.putInt("orderStatus", orderStatus);
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here and in the other setters.
        this.editor.commit();
    }
	
	public final void setDriverMobile(String driverMobile) {
        this.editor.putString("driverMobile", driverMobile);
        this.editor.commit();
    }
	
	public final void setSwitchButton(boolean switchButton){
		this.editor.putBoolean("switchButton", switchButton);
		this.editor.commit();
	}
	
	public final int getOrderStatus() {
		// Returns 0 when no status has been stored.
		return this.prefs.getInt("orderStatus", 0);
	}
	
	public final void setSendLogType(int type) {
        this.editor.putInt("sendLogType", type);
        this.editor.commit();
    }
	
	public final void setUpdateMsg(String updateMsg){
		this.editor.putString("updateMsg", updateMsg);
		this.editor.commit();
	}
	
	public final void setNetFlag(boolean netFlag){
		this.editor.putBoolean("netFlag", netFlag);
		this.editor.commit();
	}
	
	public final boolean isNetFlag() {
		return this.prefs.getBoolean("netFlag", false);
	}
	
	public final String getAdMsg(){
		return this.prefs.getString("adMsg", null);
	}
	
	public final String getUpdateMsg(){
		return this.prefs.getString("updateMsg", null);
	}
	
	public final String getDownloadUrl(){
		return this.prefs.getString("downloadUrl", null);
	}
	
	public final int getUpdateType() {
		return this.prefs.getInt("updateType", 0);
	}
	
	public final void setOfflineMap(int offline_map){
		this.editor.putInt("offline_map", offline_map);
		this.editor.commit();
	}
	
	public final void setLastLng(String last_lng){
		this.editor.putString("last_lng", last_lng);
		this.editor.commit();
	}
	
	public final void setUsed(boolean isUsed){
		this.editor.putBoolean("isUsed", isUsed);
		this.editor.commit();
	}
	
	public final boolean isUsed() {
		return this.prefs.getBoolean("isUsed", false);
	}
	
	public final void setTip(int tip){
		this.editor.putInt("tip", tip);
		this.editor.commit();
	}
	
	public final void setLastLat(String last_lat){
		this.editor.putString("last_lat", last_lat);
		this.editor.commit();
	}

	public final int getTip() {
		return this.prefs.getInt("tip", 0);
	}
	
	public final void setTime(int time){
		this.editor.putInt("time", time);
		this.editor.commit();
	}
	public final String getLastLng() {
		// Unset coordinates default to the text "000.000000" rather than null, so parsing it as a
		// double yields 0.0 instead of failing.
		return this.prefs.getString("last_lng",
				"000.000000");
	}
	public final void setLng(String lng){
		this.editor.putString("lng", lng);
		this.editor.commit();
	}
	public final int getTime() {
		// Defaults to 10 rather than 0 when no time has been stored.
		return this.prefs.getInt("time", 10);
	}
	public final void setLat(String lat){
		this.editor.putString("lat", lat);
		this.editor.commit();
	}
	public final String getLastLat() {
		return this.prefs.getString("last_lat",
				"000.000000");
	}
	public final void setPhoneNumber(String phoneNumber){
		this.editor.putString("phoneNumber", phoneNumber);
		this.editor.commit();
	}
	public final String getLongitude() {
		// Longitude is read from "lng", the key setLng writes, and is kept apart from the
		// "last_lng" value that getLastLng returns.
		return this.prefs.getString("lng",
				"000.000000");
	}
	public final void setCode(String code){
		this.editor.putString("code", code);
		this.editor.commit();
	}
	public final String getLatitude() {
		return this.prefs.getString("lat",
				"000.000000");
	}
	public final void setAddress(String adddress){
		// The key is "adress", and getAddress reads the same spelling, so the two must stay in
		// step.
		this.editor.putString("adress", adddress);
		this.editor.commit();
	}
	public final String getPhoneNumber(){
		return this.prefs.getString("phoneNumber","");
	}
	public final void setOrderId(String orderId){
		this.editor.putString("orderId", orderId);
		this.editor.commit();
	}
	public final String getCode(){
		return this.prefs.getString("code", "");
	}

	public final void setCommentOrder(String commentOrder){
		this.editor.putString("commentOrder", commentOrder);
		this.editor.commit();
	}
	
	public final void setOrderCount(String orderCount){
		this.editor.putString("orderCount", orderCount);
		this.editor.commit();
	}

	public final void setBookingTime(String bookingTime){
		this.editor.putString("booking_time", bookingTime);
		this.editor.commit();
	}
	
	public final String getBookingTime() {
		return this.prefs.getString("booking_time", "");
	}
	
	public final void setBookingFrom(String bookingFrom){
		this.editor.putString("booking_from", bookingFrom);
		this.editor.commit();
	}
	
	public final String getBookingFrom() {
		return this.prefs.getString("booking_from", "");
	}
	
	public final void setBookingTo(String bookingTo){
		this.editor.putString("booking_to", bookingTo);
		this.editor.commit();
	}
	
	public final String getBookingTo() {
		return this.prefs.getString("booking_to", "");
	}
	
	public final String getAddress(){
		return this.prefs.getString("adress","");
	}
	public final void setWeiboSns(String weiboSns){
		this.editor.putString("weibo_sns", weiboSns);
		this.editor.commit();
	}
	/**
	 * 确定用户登录
	 */
	public final void markLoggedIn() {
		// Nothing in this class writes false to this key, so through this API the flag only ever
		// becomes true.
		this.editor.putBoolean("isLogin", true);
		this.editor.commit();
	}
	public final String getOrderId() {
		// Defaults to the string "0" when no order has been saved.
		return this.prefs.getString("orderId", "0");
	}	
	public final boolean isLoggedIn() {
		return this.prefs.getBoolean("isLogin", false);
	}
	/**
	 * 设置屏幕常亮状态
	 */		
	public final void enableScreenLight() {		
		this.editor.putBoolean("screen_light", true);
		this.editor.commit();
	}	
	public final boolean isScreenLight() {
		// Defaults to true, so the screen-light state reads as on even before enableScreenLight is
		// called.
		return this.prefs.getBoolean("screen_light", true);
	}
	/**
	 * 设置分享状态
	 */
	public final void enableShareState() {
		this.editor.putBoolean("share_state", true);
		this.editor.commit();
	}
	
	public final void close() {
		// Every setter already commits, so there are normally no pending edits for this call to
		// write.
		this.editor.commit();
	}
	
}
