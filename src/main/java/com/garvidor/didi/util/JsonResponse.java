/*
 * Wraps one JSON text and exposes getters that each parse it again into codes, maps, lists or a
 * DriverInfo. Several getters write into instance maps and lists, so calling them more than once
 * on the same object accumulates or overwrites state. The static parseOrders works on an
 * already-parsed array and touches no instance state.
 */
package com.garvidor.didi.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvidor.didi.net.DriverInfo;
import com.garvidor.didi.orders.OrderInfo;

public final class JsonResponse
{
  /**
   * This stays null when the no-argument constructor is used, and every instance getter parses
   * this text.
   */
  private String json = null;
  private ArrayList orders = new ArrayList();
  private ArrayList driverItems = new ArrayList();
  private ArrayList orderItems = new ArrayList();
  private ArrayList driverList = new ArrayList();
  private List pointList = new ArrayList();
  private ArrayList orderItemList = new ArrayList();
  private HashMap extraMap = new HashMap();
  private HashMap statusMap = new HashMap();
  private HashMap countMap = new HashMap();
  private HashMap flagMap = new HashMap();
  private HashMap driverMap = new HashMap();
  private HashMap orderResultMap = new HashMap();
  private HashMap infoMap = new HashMap();
  private HashMap orderItemMap = new HashMap();
  private HashMap rescodeMap = new HashMap();

  public JsonResponse()
  {
  }

  public JsonResponse(String json)
  {
    this.json = json;
  }

  /**
   * Every element must have oid, time, addrfrom, addrto and type, or a JSONException aborts the
   * whole list. A "cmt" that is absent or JSON null becomes 0. Driver fields are copied only when
   * "driver" is present and non-null, and otherwise keep OrderInfo's defaults.
   */
  public static ArrayList parseOrders(JSONArray array)
    throws JSONException
  {
    ArrayList result = new ArrayList();
    for (int i = 0; i < array.length(); i++)
    {
      OrderInfo order = new OrderInfo();
      // The oid is read as an int and then turned into text, so a non-numeric oid throws.
      order.orderId = String.valueOf(array.getJSONObject(i).getInt("oid"));
      order.orderTime = array.getJSONObject(i).getString("time");
      order.fromAddress = array.getJSONObject(i).getString("addrfrom");
      order.toAddress = array.getJSONObject(i).getString("addrto");
      order.orderType = array.getJSONObject(i).getInt("type");
      if (array.getJSONObject(i).isNull("cmt"))
        order.commentLevel = 0;
      else
        order.commentLevel = array.getJSONObject(i).getInt("cmt");
      if (!array.getJSONObject(i).isNull("driver"))
      {
        JSONObject driver = array.getJSONObject(i).getJSONObject("driver");
        order.driverId = driver.getInt("id");
        order.driverName = driver.getString("dname");
        order.company = driver.getString("dcompany");
        order.driverPhone = driver.getString("phone");
        order.ordersCount = driver.getInt("cnt_ord");
        order.goodCommentCount = driver.getInt("cnt_cmt");
        order.licenseNumber = driver.getString("license");
      }
      result.add(order);
    }
    return result;
  }

  public final String getWeiboProduct()
  {
    String product = null;
    try
    {
      JSONObject obj = new JSONObject(this.json);
      // If the key is absent this returns null. Malformed JSON is printed and also gives null,
      // rather than throwing.
      if (obj.has("sns_weibo_product"))
        product = obj.getString("sns_weibo_product");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return product;
  }

  public final int getErrno()
    throws JSONException
  {
    // This reads the same key as getErrorCode and behaves the same way.
    return new JSONObject(this.json).getInt("errno");
  }

  public final ArrayList getDriverList()
    throws JSONException
  {
    JSONObject obj = new JSONObject(this.json);
    // A non-zero rescode returns the list unchanged, without reading "driverList".
    if (obj.getInt("rescode") == 0)
    {
      JSONArray drivers = obj.getJSONArray("driverList");
      // The loop has no condition, and it leaves through the return once i reaches the array
      // length. An empty array returns the list as it was.
      for (int i = 0; ; i++)
      {
        if (i >= drivers.length())
          return this.driverList;
        int driverId = drivers.getJSONObject(i).getInt("driverId");
        String driverName = drivers.getJSONObject(i).getString("driverName");
        Double lng = drivers.getJSONObject(i).getDouble("lng");
        Double lat = drivers.getJSONObject(i).getDouble("lat");
        String company = drivers.getJSONObject(i).getString("company");
        String licenseNumber = drivers.getJSONObject(i).getString("licenseNumber");
        // A fresh map is made per driver, so list entries are distinct objects. Note the renamed
        // keys: company is stored as "drivercompany" and licenseNumber as "carnumber".
        this.driverMap = new HashMap();
        this.driverMap.put("msisdn", drivers.getJSONObject(i).getString("msisdn"));
        this.driverMap.put("driverId", driverId);
        this.driverMap.put("driverName", driverName);
        this.driverMap.put("lng", lng);
        this.driverMap.put("lat", lat);
        this.driverMap.put("drivercompany", company);
        this.driverMap.put("carnumber", licenseNumber);
        // The list is an instance field, so a second call on the same object appends every driver
        // again.
        this.driverList.add(this.driverMap);
      }
    }
    return this.driverList;
  }

  /**
   * This returns the map of the last driver added by getDriverList, or the initial empty map if
   * none was parsed.
   */
  public final HashMap getDriverMap()
  {
    return this.driverMap;
  }

  public final HashMap getOrderResult()
    throws JSONException
  {
    JSONObject obj = new JSONObject(this.json);
    int errno = obj.getInt("errno");
    this.orderResultMap.put("errno", errno);
    // "orderId" is put only when errno is 0, so callers must check "errno" before reading it.
    if (errno == 0)
    {
      int orderId = obj.getInt("orderId");
      this.orderResultMap.put("orderId", orderId);
    }
    return this.orderResultMap;
  }

  public final HashMap getOrderItem()
    throws JSONException
  {
    JSONObject obj = new JSONObject(this.json);
    int errno = obj.getInt("errno");
    // Errno is stored under the key "ItemRescode", the same key getRescodeMap uses in its own map.
    this.orderItemMap.put("ItemRescode", errno);
    int orderStatus = obj.getInt("orderStatus");
    this.orderItemMap.put("ItemOrderStatus", orderStatus);
    // Driver details are required only when orderStatus is positive, and every one except type is
    // read as a String. With a status of 0 or less, only the two code entries are set.
    if (orderStatus > 0)
    {
      String driverId = obj.getString("driverId");
      String driverMsisdn = obj.getString("driverMsisdn");
      String driverName = obj.getString("driverName");
      String driverSerial = obj.getString("driverSerial");
      String company = obj.getString("company");
      String licenseNumber = obj.getString("licenseNumber");
      String verifyMessage = obj.getString("verifyMessage");
      String orderCount = obj.getString("orderCount");
      String commentCount = obj.getString("commentCount");
      String lng = obj.getString("lng");
      String lat = obj.getString("lat");
      int type = obj.getInt("type");
      this.orderItemMap.put("ItemDriverId", driverId);
      this.orderItemMap.put("ItemDriverMsisdn", driverMsisdn);
      this.orderItemMap.put("ItemDriverName", driverName);
      this.orderItemMap.put("ItemDriverSerial", driverSerial);
      this.orderItemMap.put("ItemCompany", company);
      this.orderItemMap.put("ItemLicenseNumber", licenseNumber);
      this.orderItemMap.put("ItemOrderCount", orderCount);
      this.orderItemMap.put("ItemCommentCount", commentCount);
      this.orderItemMap.put("ItemLng", lng);
      this.orderItemMap.put("ItemLat", lat);
      this.orderItemMap.put("ItemverifyMessage", verifyMessage);
      this.orderItemMap.put("ItemType", type);
      // The same map object is added on each call, so every list entry refers to one map that
      // later calls overwrite.
      this.orderItemList.add(this.orderItemMap);
    }
    return this.orderItemMap;
  }

  public final HashMap getRescodeMap()
    throws JSONException
  {
    int rescode = new JSONObject(this.json).getInt("rescode");
    this.rescodeMap.put("ItemRescode", rescode);
    return this.rescodeMap;
  }

  public final int getErrorCode()
    throws JSONException
  {
    return new JSONObject(this.json).getInt("errno");
  }

  public final int getRescode()
    throws JSONException
  {
    return new JSONObject(this.json).getInt("rescode");
  }

  // Returns "errno" or, failing that, "rescode"; -2 when neither can be read.
  public final int parseResultCode()
  {
    // -2 is returned when the text cannot be parsed, when neither key exists, or when the chosen
    // key is not an int.
    int code = -2;
    try
    {
      Logger.logDebugWithLine(new Exception(), "ResultStr=" + this.json);
      JSONObject obj = new JSONObject(this.json);
      // errno wins when both keys are present. For example, {"errno":3,"rescode":0} gives 3,
      // {"rescode":5} gives 5, and {} gives -2.
      if (obj.has("errno"))
        code = obj.getInt("errno");
      else if (obj.has("rescode"))
        code = obj.getInt("rescode");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return code;
  }

  public final DriverInfo parseDriverInfo()
    throws JSONException
  {
    DriverInfo info = new DriverInfo();
    JSONObject obj = new JSONObject(this.json);
    // Key names come from AppConfig, and every field is required. One missing or mistyped key
    // throws, and no partial DriverInfo is returned.
    info.id = obj.getInt(AppConfig.idKey);
    info.status = obj.getInt(AppConfig.statusKey);
    info.level = obj.getInt(AppConfig.levelKey);
    info.orderCount = obj.getInt(AppConfig.orderCountKey);
    info.commentCount = obj.getInt(AppConfig.commentCountKey);
    info.phone = obj.getString(AppConfig.phoneKey);
    info.company = obj.getString(AppConfig.companyKey);
    info.name = obj.getString(AppConfig.nameKey);
    info.license = obj.getString(AppConfig.licenseKey);
    info.score = obj.getInt(AppConfig.scoreKey);
    info.goodCount = obj.getInt(AppConfig.goodCountKey);
    info.badCount = obj.getInt(AppConfig.badCountKey);
    info.type = obj.getInt(AppConfig.typeKey);
    return info;
  }
}
