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

/**
 * Only suggestion results are used; the other search callbacks ignore their results.
 */
public final class BookingTaxiSearchListener implements MKSearchListener
{
    final BookingTaxiActivity activity;

    public BookingTaxiSearchListener(BookingTaxiActivity paramBookingTaxiActivity)
    {
        this.activity = paramBookingTaxiActivity;
    }

    public final void onGetAddrResult(MKAddrInfo paramMKAddrInfo, int paramInt)
    {
    }

    public final void onGetBusDetailResult(MKBusLineResult paramMKBusLineResult, int paramInt)
    {
    }

    public final void onGetDrivingRouteResult(MKDrivingRouteResult paramMKDrivingRouteResult, int paramInt)
    {
    }

    public final void onGetPoiDetailSearchResult(int paramInt1, int paramInt2)
    {
    }

    public final void onGetPoiResult(MKPoiResult paramMKPoiResult, int paramInt1, int paramInt2)
    {
    }

    public final void onGetRGCShareUrlResult(String paramString, int paramInt)
    {
    }

    public final void onGetSuggestionResult(MKSuggestionResult paramMKSuggestionResult, int paramInt)
    {
        // A non-zero code or a null result leaves the current lists and names unchanged.
        if ((paramInt != 0) || (paramMKSuggestionResult == null))
            return;
        int count = paramMKSuggestionResult.getSuggestionNum();
        // Replaced in full each time; a count of 0 gives an empty adapter.
        this.activity.spaceNames = new String[count];
        for (int j = 0; j < count; j++)
            this.activity.spaceNames[j] = paramMKSuggestionResult.getSuggestion(j).key;
        // One adapter backs both lists, so both show the same names.
        ArrayAdapter localArrayAdapter = new ArrayAdapter(this.activity, R.layout.list_item, this.activity.spaceNames);
        this.activity.spaceListView.setAdapter(localArrayAdapter);
        this.activity.toSpaceListView.setAdapter(localArrayAdapter);
        this.activity.spaceListView.setOnItemClickListener(this.activity.itemClickListener);
        this.activity.toSpaceListView.setOnItemClickListener(this.activity.itemClickListener);
        // The footer is removed from both lists once results arrive.
        this.activity.spaceListView.removeFooterView(this.activity.footerView);
        this.activity.toSpaceListView.removeFooterView(this.activity.footerView);
    }

    public final void onGetTransitRouteResult(MKTransitRouteResult paramMKTransitRouteResult, int paramInt)
    {
    }

    public final void onGetWalkingRouteResult(MKWalkingRouteResult paramMKWalkingRouteResult, int paramInt)
    {
    }
}
