// Stand-in for the Baidu map SDK: the parts of a geocoded address (the stand-in knows no city: null).
package com.baidu.mapapi;

public class MKGeocoderAddressComponent
{

    public String city;

}
