// Stand-in for the Umeng share SDK: how a share finished.
package com.umeng.api.a;

public enum q
{
    UPDATED, REPEATED, FILE_TO_LARGE, NETWORK_UNAVAILABLE, SEND_TIME_EXTENDS_LIMIT
}
