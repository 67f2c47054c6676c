/*
 * Receives map search callbacks for PassengerMainActivity and acts only on reverse-geocoding
 * results in onGetAddrResult; every other callback is empty. A failed lookup, a null result or an
 * address whose text is "null" stores a failure message. A usable result stores the address text
 * and saves its city on DiDiApplication, logging the address when AppConfig.isDebug is set. In
 * every case the stored text also goes to orderManager.setAddress.
 */
package com.garvidor.didi.psnger.ui;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.garvidor.didi.util.AppConfig;
import com.garvidor.didi.util.DiDiApplication;
import com.garvidor.didi.util.Logger;

/**
 * 搜索监听器
 */
public final class MapSearchListener implements MKSearchListener {

    final PassengerMainActivity activity;

    public MapSearchListener(PassengerMainActivity mainactivity) {
        this.activity = mainactivity;
    }
    @Override
    public final void onGetPoiResult(MKPoiResult res, int type, int error) {

    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult res, int error) {

    }

    @Override
    public final void onGetAddrResult(MKAddrInfo res, int error) {
        // Any nonzero error counts as failure; the specific code is not examined.
        if (error != 0) {
            // On failure, the order's address becomes this failure text rather than staying unset.
            activity.phoneNumber = "很抱歉，位置获取失败";
            activity.orderManager.setAddress(activity.phoneNumber);
        } else {
            if (res == null) {
                activity.phoneNumber = "很抱歉，位置获取失败";
                activity.orderManager.setAddress(activity.phoneNumber);
            } else {
                // An address whose text reads "null" is treated the same as a failed lookup.
                if (res.strAddr.toString() == null ||
                        "null".equals(res.strAddr.toString())) {
                    activity.phoneNumber = "很抱歉，位置获取失败";
                    activity.orderManager.setAddress(activity.phoneNumber);
                } else {
                    // activity.phoneNumber holds the address text here, and orderManager gets the
                    // same string, so the two match after every callback.
                    activity.phoneNumber = res.strAddr.toString();
                    activity.orderManager.setAddress(activity.phoneNumber);
                    if (res != null) {
                        if (AppConfig.isDebug)
                            Logger.logDebugWithLine(new Exception(),
                                    "info :" + activity.phoneNumber);
                        if (activity.phoneNumber != null) {
                            // The city is passed on without checking, so whatever the result
                            // carries becomes the application's city name.
                            String city = res.addressComponents.city;
                            DiDiApplication application =
                                    (DiDiApplication) activity.getApplication();
                            // Storing the city on the Application object makes it reachable from
                            // other screens after this activity ends.
                            application.setCityName(city);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

    }

    @Override
    public final void onGetBusDetailResult(MKBusLineResult result, int iError) {

    }

    @Override
    public final void onGetSuggestionResult(MKSuggestionResult res, int error) {

    }
    @Override
    public final void onGetPoiDetailSearchResult(int type, int iError) {

    }

    @Override
    public final void onGetRGCShareUrlResult(String url, int error) {

    }

}
