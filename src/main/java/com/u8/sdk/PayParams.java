package com.u8.sdk;

/**
 * 支付参数
 */
public class PayParams {
}
