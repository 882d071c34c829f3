/*
 * Handles an exchange code; this implementation only logs the code and returns nothing.
 */
package com.brirovex.utils.common;

import android.util.Log;

public class ExchangePropUtilBase {
    private static String TAG = "ExchangePropUtilBase";

    /**
     * 兑换码，基类只打印日志
     * @param exchange_code 兑换码
     */
    public void RunVerifyExchangeCode(String exchange_code){
        Log.w(TAG,"兑换中base="+exchange_code);
    }
}
