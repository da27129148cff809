package com.u8.sdk;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈, 由 U8ActivityLifecycleCallbacks 维护
 */
public class U8ActivityStackManager {

    private static U8ActivityStackManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static U8ActivityStackManager getAppManager() {
        if (instance == null) {
            instance = new U8ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Activity 已销毁, 移出栈
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前 (栈顶) Activity
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 按类名 (getSimpleName) 查找 Activity
     */
    public Activity findActivity(String simpleClassName) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(simpleClassName)) {
                return activity;
            }
        }
        return null;
    }
}
