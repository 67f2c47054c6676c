// Stand-in for the Baidu map SDK: offline map packages on the device. The stand-in map draws a plain
// surface and needs none, so a scan finds none.
package com.baidu.mapapi;

public class MKOfflineMap
{

    public boolean init(BMapManager manager, MKOfflineMapListener listener)
    {
        return manager != null;
    }

    /**
     * The number of offline packages found.
     */
    public int scan()
    {
        return 0;
    }

}
