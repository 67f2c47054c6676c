// Stand-in for the Baidu map SDK: listener of engine-wide events given to BMapManager.init (the app
// passes null, and the stand-in sends none).
package com.baidu.mapapi;

public interface MKGeneralListener
{
}
