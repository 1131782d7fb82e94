/*
 * Stand-in for the BDC record SDK's server data, which cannot be had here: the business and
 * channel the record SDK was started with.
 */
package com.yingxiong.bean;

public class ServerBean {

    private final String businessName;
    private final String businessId;
    private final String channelId;

    public ServerBean(String businessName, String businessId, String channelId) {
        this.businessName = businessName;
        this.businessId = businessId;
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "ServerBean{businessName=" + businessName + ", businessId=" + businessId
                + ", channelId=" + channelId + "}";
    }
}
