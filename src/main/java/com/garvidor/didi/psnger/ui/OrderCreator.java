/*
 * Parses a booking reply into a map. When its errno is 0, orderId is saved in the shared
 * ConfigStore. A non-zero errno or a JSON error shows a failure toast instead.
 */
package com.garvidor.didi.psnger.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;

import com.garvidor.didi.booking.ConfigStore;
import com.garvidor.didi.util.JsonResponse;

public final class OrderCreator
{
	private HashMap result;
	private ConfigStore orderManager;
    Context context;
    String json;

	public OrderCreator(Context context, String json)
    {
		this.context = context;
        this.json = json;
		this.result = new HashMap();
		this.orderManager = ConfigStore.getInstance(context);
    }

	public final void createOrder()
    {
		try
        {
			this.result = new JsonResponse(json).getOrderResult();
			// errno is read as an Integer. orderId is stored through String.valueOf, so a number
			// like 123 is saved as "123".
			if (((Integer)this.result.get("errno")).intValue() == 0)
            {
				this.orderManager.setOrderId(String.valueOf(this.result.get("orderId")));
				return;
			}
			Toast.makeText(this.context, "创建订单失败", Toast.LENGTH_LONG).show();
		}
		catch (JSONException e)
        {
			e.printStackTrace();
			Toast.makeText(this.context, "创建订单失败", Toast.LENGTH_LONG).show();
		}
	}
}
