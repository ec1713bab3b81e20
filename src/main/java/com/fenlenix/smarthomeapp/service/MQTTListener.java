package com.fenlenix.smarthomeapp.service;

/**
 * mqtt监听回调
 */
public interface MQTTListener {

    //连接服务器
    void onConnected();

    //主题订阅成功
    void onSubscribed();

    //实时推送
    void onMessage(String message);

}
