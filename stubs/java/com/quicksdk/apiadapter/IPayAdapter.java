// Stand-in for the host framework's pay adapter interface.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void pay(Activity activity, String orderID, String lastOrderID, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

    String getPayParams();
}
