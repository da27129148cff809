package com.u8.sdk;

/**
 * IApplicationListener 的优先级
 */
public enum Priority {
    MIDDLE_PRIORITY
}
