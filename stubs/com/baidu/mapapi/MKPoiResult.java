// Stand-in for the Baidu map SDK: the answer of a POI search; the app only names the type, and the stand-in
// MKSearch never sends one.
package com.baidu.mapapi;

public class MKPoiResult
{
}
