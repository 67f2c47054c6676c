package com.garvidor.didi.orders;

/**
 * One row of the passenger's order list, filled by JsonResponse.parseOrders. The driver fields
 * keep their defaults when the order has no driver.
 */
public final class OrderInfo {
	public String orderId;
	public String orderTime;
	public String fromAddress;
	public String toAddress;
	public String driverName;
	public String company;
	public String driverPhone;
	public String licenseNumber;
	public int orderType;
	public int commentLevel;
	public int driverId;
	public int ordersCount;
	public int goodCommentCount;
}
