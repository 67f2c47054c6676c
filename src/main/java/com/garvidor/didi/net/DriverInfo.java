/*
 * Plain holder of one driver's fields, read and written directly; it has no methods, defaults or
 * checks.
 */
package com.garvidor.didi.net;

/**
 * A driver's record as read by JsonResponse.parseDriverInfo.
 */
public final class DriverInfo {
	public int id;
	public int status;
	public int level;
	public int orderCount;
	public int commentCount;
	public int score;
	public int goodCount;
	public int badCount;
	public int type;
	public String phone;
	public String company;
	public String name;
	public String license;
}
