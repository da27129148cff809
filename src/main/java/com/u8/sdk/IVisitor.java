package com.u8.sdk;

/**
 * 游客插件
 */
public interface IVisitor {

    /**
     * True when the current user is a visitor rather than a registered account.
     */
    boolean isVisitor();

    void showUpgrade();
}
