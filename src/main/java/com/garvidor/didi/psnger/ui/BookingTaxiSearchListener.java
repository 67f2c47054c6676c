/*
 * Receives Baidu map search callbacks for the booking screen and acts only on place-name
 * suggestions. Every other callback is empty. Each suggestion result replaces the activity's
 * spaceNames array. One shared adapter and the activity's item listener are then set on both the
 * start and destination lists, and the footer view is dropped from each.
 */
package com.garvidor.didi.psnger.ui;

import android.widget.ArrayAdapter;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.garvidor.didi.psnger.R;

public final class BookingTaxiSearchListener implements MKSearchListener
{
    final BookingTaxiActivity activity;

    public BookingTaxiSearchListener(BookingTaxiActivity activity)
    {
        this.activity = activity;
    }

    public final void onGetAddrResult(MKAddrInfo result, int error)
    {
    }

    public final void onGetBusDetailResult(MKBusLineResult result, int error)
    {
    }

    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error)
    {
    }

    public final void onGetPoiDetailSearchResult(int type, int error)
    {
    }

    public final void onGetPoiResult(MKPoiResult result, int type, int error)
    {
    }

    public final void onGetRGCShareUrlResult(String url, int error)
    {
    }

    public final void onGetSuggestionResult(MKSuggestionResult result, int error)
    {
        // A non-zero error or a null result leaves the previous lists and spaceNames unchanged.
        if ((error != 0) || (result == null))
            return;
        int count = result.getSuggestionNum();
        // Sized from getSuggestionNum. Three suggestions give an array of three keys, and zero
        // gives an empty array and an empty adapter.
        this.activity.spaceNames = new String[count];
        for (int j = 0; j < count; j++)
            this.activity.spaceNames[j] = result.getSuggestion(j).key;
        // One adapter backs both lists, so the start and destination lists show the same entries,
        // whichever field the query came from.
        ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.list_item, this.activity.spaceNames);
        this.activity.spaceListView.setAdapter(adapter);
        this.activity.toSpaceListView.setAdapter(adapter);
        this.activity.spaceListView.setOnItemClickListener(this.activity.itemClickListener);
        this.activity.toSpaceListView.setOnItemClickListener(this.activity.itemClickListener);
        // The footer is removed once results exist, from each list separately because each has its
        // own footer slot.
        this.activity.spaceListView.removeFooterView(this.activity.footerView);
        this.activity.toSpaceListView.removeFooterView(this.activity.footerView);
    }

    public final void onGetTransitRouteResult(MKTransitRouteResult result, int error)
    {
    }

    public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int error)
    {
    }
}
