package com.meldebex.games.QTDL.SDK;

/**
 * Unity receives ordinal() values, so reordering or inserting constants changes the numbers it
 * sees.
 */
public enum SDKEventType {
    SDKInit, //初始化
    SDKLogin, //登录
    SDKLogout, //注销
    SDKShare, //分享
    SDKPay, //支付
    SDKFloatButton, //显示悬浮按钮
    SDKGameQuit, //退出游戏
    ShowUIGameQuit, //显示退出窗口
    SDKPayOrder,//应用支付下单
    BlockRemind , //应用金额超出提醒
    BlockPayOrder,//应用金额超出提醒下单
    BlockModleRefresh,//应用超限提示变化
    ShareCallback,//应用分享回调
    PayType,//应用支付显示支付框
    Anti_addiction  //防沉迷
}
