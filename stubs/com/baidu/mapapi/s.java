// Stand-in for the Baidu map SDK: engine singleton that BMapManager.init hands the context to; the
// stand-in needs nothing from it.
package com.baidu.mapapi;

import android.content.Context;

class s
{

    private static final s instance = new s();

    static s a()
    {
        return instance;
    }

    void a(Context context)
    {
    }

}
