// Stand-in for the Baidu map SDK: receives offline map state changes (the stand-in sends none).
package com.baidu.mapapi;

public interface MKOfflineMapListener
{

    void onGetOfflineMapState(int type, int state);

}
