package com.u8.sdk.verify;

/**
 * 实名认证信息
 */
public class URealNameInfo {
}
