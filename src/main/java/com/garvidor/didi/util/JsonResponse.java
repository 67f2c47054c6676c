package com.garvidor.didi.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garvidor.didi.net.DriverInfo;
import com.garvidor.didi.orders.OrderInfo;

/**
 * Wraps one raw JSON response string. Every getter parses it again on each call, so a malformed
 * string fails on every call, not only the first.
 */
public final class JsonResponse
{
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

  public JsonResponse(String paramString)
  {
    this.json = paramString;
  }

  /**
   * Any missing required key throws JSONException and discards the whole list, not just that
   * order.
   */
  public static ArrayList parseOrders(JSONArray paramJSONArray)
    throws JSONException
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      OrderInfo localOrderInfo = new OrderInfo();
      // The numeric "oid" is stored as its decimal string, e.g. 1024 becomes "1024".
      localOrderInfo.orderId = new StringBuilder(String.valueOf(paramJSONArray.getJSONObject(i).getInt("oid"))).toString();
      localOrderInfo.orderTime = paramJSONArray.getJSONObject(i).getString("time");
      localOrderInfo.fromAddress = paramJSONArray.getJSONObject(i).getString("addrfrom");
      localOrderInfo.toAddress = paramJSONArray.getJSONObject(i).getString("addrto");
      localOrderInfo.orderType = paramJSONArray.getJSONObject(i).getInt("type");
      // isNull is true for both an absent key and a JSON null, so either gives a comment value of
      // 0.
      if (paramJSONArray.getJSONObject(i).isNull("cmt"))
        localOrderInfo.commentLevel = 0;
      else
        localOrderInfo.commentLevel = paramJSONArray.getJSONObject(i).getInt("cmt");
      // With no driver object, the driver fields of the OrderInfo keep their defaults.
      if (!paramJSONArray.getJSONObject(i).isNull("driver"))
      {
        JSONObject localJSONObject = paramJSONArray.getJSONObject(i).getJSONObject("driver");
        localOrderInfo.driverId = localJSONObject.getInt("id");
        localOrderInfo.driverName = localJSONObject.getString("dname");
        localOrderInfo.company = localJSONObject.getString("dcompany");
        localOrderInfo.driverPhone = localJSONObject.getString("phone");
        localOrderInfo.ordersCount = localJSONObject.getInt("cnt_ord");
        localOrderInfo.goodCommentCount = localJSONObject.getInt("cnt_cmt");
        localOrderInfo.licenseNumber = localJSONObject.getString("license");
      }
      localArrayList.add(localOrderInfo);
    }
    return localArrayList;
  }

  /**
   * Returns null when the key is absent or the JSON cannot be parsed. It never throws.
   */
  public final String getWeiboProduct()
  {
    String str = null;
    try
    {
      JSONObject localJSONObject = new JSONObject(this.json);
      if (localJSONObject.has("sns_weibo_product"))
        str = localJSONObject.getString("sns_weibo_product");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return str;
  }

  public final int getErrno()
    throws JSONException
  {
    return new JSONObject(this.json).getInt("errno");
  }

  /**
   * The list is read only when "rescode" is 0. Otherwise the list is returned as it already
   * stands.
   */
  public final ArrayList getDriverList()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject(this.json);
    if (localJSONObject.getInt("rescode") == 0)
    {
      JSONArray localJSONArray = localJSONObject.getJSONArray("driverList");
      for (int i = 0; ; i++)
      {
        if (i >= localJSONArray.length())
          return this.driverList;
        int j = localJSONArray.getJSONObject(i).getInt("driverId");
        String str1 = localJSONArray.getJSONObject(i).getString("driverName");
        Double localDouble1 = localJSONArray.getJSONObject(i).getDouble("lng");
        Double localDouble2 = localJSONArray.getJSONObject(i).getDouble("lat");
        String str2 = localJSONArray.getJSONObject(i).getString("company");
        String str3 = localJSONArray.getJSONObject(i).getString("licenseNumber");
        // A fresh map per driver keeps list entries independent. After the loop, getDriverMap
        // returns the last driver's map.
        this.driverMap = new HashMap();
        this.driverMap.put("msisdn", localJSONArray.getJSONObject(i).getString("msisdn"));
        this.driverMap.put("driverId", j);
        this.driverMap.put("driverName", str1);
        this.driverMap.put("lng", localDouble1);
        this.driverMap.put("lat", localDouble2);
        // The response keys "company" and "licenseNumber" are stored as "drivercompany" and
        // "carnumber".
        this.driverMap.put("drivercompany", str2);
        this.driverMap.put("carnumber", str3);
        this.driverList.add(this.driverMap);
      }
    }
    return this.driverList;
  }

  public final HashMap getDriverMap()
  {
    return this.driverMap;
  }

  public final HashMap getOrderResult()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject(this.json);
    int i = localJSONObject.getInt("errno");
    this.orderResultMap.put("errno", i);
    // "orderId" is required, and read, only on success. For a non-zero errno the map holds just
    // "errno".
    if (i == 0)
    {
      int j = localJSONObject.getInt("orderId");
      this.orderResultMap.put("orderId", j);
    }
    return this.orderResultMap;
  }

  /**
   * Errno and status are always stored. The driver fields are read only when "orderStatus" is
   * positive, and then every one of them must be present.
   */
  public final HashMap getOrderItem()
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject(this.json);
    int i = localJSONObject.getInt("errno");
    this.orderItemMap.put("ItemRescode", i);
    int j = localJSONObject.getInt("orderStatus");
    this.orderItemMap.put("ItemOrderStatus", j);
    if (j > 0)
    {
      String str1 = localJSONObject.getString("driverId");
      String str2 = localJSONObject.getString("driverMsisdn");
      String str3 = localJSONObject.getString("driverName");
      String str4 = localJSONObject.getString("driverSerial");
      String str5 = localJSONObject.getString("company");
      String str6 = localJSONObject.getString("licenseNumber");
      String str7 = localJSONObject.getString("verifyMessage");
      String str8 = localJSONObject.getString("orderCount");
      String str9 = localJSONObject.getString("commentCount");
      String str10 = localJSONObject.getString("lng");
      String str11 = localJSONObject.getString("lat");
      int k = localJSONObject.getInt("type");
      this.orderItemMap.put("ItemDriverId", str1);
      this.orderItemMap.put("ItemDriverMsisdn", str2);
      this.orderItemMap.put("ItemDriverName", str3);
      this.orderItemMap.put("ItemDriverSerial", str4);
      this.orderItemMap.put("ItemCompany", str5);
      this.orderItemMap.put("ItemLicenseNumber", str6);
      this.orderItemMap.put("ItemOrderCount", str8);
      this.orderItemMap.put("ItemCommentCount", str9);
      this.orderItemMap.put("ItemLng", str10);
      this.orderItemMap.put("ItemLat", str11);
      this.orderItemMap.put("ItemverifyMessage", str7);
      this.orderItemMap.put("ItemType", k);
      this.orderItemList.add(this.orderItemMap);
    }
    return this.orderItemMap;
  }

  public final HashMap getRescodeMap()
    throws JSONException
  {
    int i = new JSONObject(this.json).getInt("rescode");
    this.rescodeMap.put("ItemRescode", i);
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
    int i = -2;
    try
    {
      Logger.logDebugWithLine(new Exception(), "ResultStr=" + this.json);
      JSONObject localJSONObject = new JSONObject(this.json);
      if (localJSONObject.has("errno"))
        i = localJSONObject.getInt("errno");
      else if (localJSONObject.has("rescode"))
        i = localJSONObject.getInt("rescode");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return i;
  }

  public final DriverInfo parseDriverInfo()
    throws JSONException
  {
    DriverInfo localDriverInfo = new DriverInfo();
    JSONObject localJSONObject = new JSONObject(this.json);
    // The key names come from AppConfig. A missing key throws and no partial DriverInfo is
    // returned.
    localDriverInfo.id = localJSONObject.getInt(AppConfig.idKey);
    localDriverInfo.status = localJSONObject.getInt(AppConfig.statusKey);
    localDriverInfo.level = localJSONObject.getInt(AppConfig.levelKey);
    localDriverInfo.orderCount = localJSONObject.getInt(AppConfig.orderCountKey);
    localDriverInfo.commentCount = localJSONObject.getInt(AppConfig.commentCountKey);
    localDriverInfo.phone = localJSONObject.getString(AppConfig.phoneKey);
    localDriverInfo.company = localJSONObject.getString(AppConfig.companyKey);
    localDriverInfo.name = localJSONObject.getString(AppConfig.nameKey);
    localDriverInfo.license = localJSONObject.getString(AppConfig.licenseKey);
    localDriverInfo.score = localJSONObject.getInt(AppConfig.scoreKey);
    localDriverInfo.goodCount = localJSONObject.getInt(AppConfig.goodCountKey);
    localDriverInfo.badCount = localJSONObject.getInt(AppConfig.badCountKey);
    localDriverInfo.type = localJSONObject.getInt(AppConfig.typeKey);
    return localDriverInfo;
  }
}
