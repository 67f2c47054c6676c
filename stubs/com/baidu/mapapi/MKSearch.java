// Stand-in for the Baidu map SDK: map searches. Each one answers its MKSearchListener on the main thread
// from its input alone: a reverse geocode gives the coordinates as the address text, a suggestion search
// gives the typed key as the one suggestion.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class MKSearch
{

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener)
    {
        this.listener = listener;
        return manager != null;
    }

    public static void setPoiPageCapacity(int capacity)
    {
    }

    public int reverseGeocode(final GeoPoint point)
    {
        final MKAddrInfo info = new MKAddrInfo();
        info.strAddr = String.format(Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onGetAddrResult(info, 0);
            }
        });
        return 0;
    }

    public int suggestionSearch(String key)
    {
        final MKSuggestionResult result = new MKSuggestionResult();
        if(key != null && key.length() > 0)
        {
            MKSuggestionInfo info = new MKSuggestionInfo();
            info.key = key;
            result.suggestions.add(info);
        }
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onGetSuggestionResult(result, 0);
            }
        });
        return 0;
    }

}
