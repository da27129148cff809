package com.u8.sdk.verify;

/**
 * 游客升级结果
 */
public class UVisitorUpgradeResult {
}
