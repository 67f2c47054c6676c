// Stand-in for the Baidu map SDK: engine set-up step that BMapManager.init runs with the context; the
// stand-in needs none.
package com.baidu.mapapi;

import android.content.Context;

class d
{

    static void a(Context context)
    {
    }

}
