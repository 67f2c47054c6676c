// Stand-in for the Umeng share SDK: a failed share (the stand-in never fails).
package com.umeng.api.a;

public class k extends Exception
{

}
