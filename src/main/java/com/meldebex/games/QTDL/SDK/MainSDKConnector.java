package com.meldebex.games.QTDL.SDK;

/**
 * 空包代理类
 */
public class MainSDKConnector extends  SDKConnectorProxy{

}
