// Stand-in for the Baidu map SDK: the answer of a reverse geocode (MKSearch.reverseGeocode).
package com.baidu.mapapi;

public class MKAddrInfo
{

    public String strAddr;
    public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();

}
