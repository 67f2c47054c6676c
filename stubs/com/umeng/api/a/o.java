// Stand-in for the Umeng share SDK: receives the outcome of a share (l.a).
package com.umeng.api.a;

public interface o
{

    /** The share failed. */
    void a(k error);

    /** The share finished with status. */
    void a(q status);

}
