// Stand-in for the Baidu map SDK: one suggested place name of an MKSuggestionResult.
package com.baidu.mapapi;

public class MKSuggestionInfo
{

    public String key;

}
