/*
 * Stand-in for the HeroSdk channel SDK's order, which cannot be had here: it keeps the fields that
 * the game sets and lists them in toString.
 */
package com.herosdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setCpOrderId(String cpOrderId) {
        values.put("cpOrderId", cpOrderId);
    }

    public String getCpOrderId() {
        return values.get("cpOrderId");
    }

    public void setGoodsId(String goodsId) {
        values.put("goodsId", goodsId);
    }

    public void setExtraParams(String extraParams) {
        values.put("extraParams", extraParams);
    }

    @Override
    public String toString() {
        return "OrderInfo" + values;
    }
}
