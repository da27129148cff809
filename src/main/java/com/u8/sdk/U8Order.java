package com.u8.sdk;

/**
 * U8 订单
 */
public class U8Order {
}
