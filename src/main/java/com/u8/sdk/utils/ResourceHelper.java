package com.u8.sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 按名称 ("R.type.name") 查找资源
 */
public class ResourceHelper {

    public static int getIdentifier(Context context, String name) {
        if (context == null || name == null || !name.startsWith("R.")) {
            return 0;
        }
        int dot = name.indexOf('.', 2);
        if (dot < 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name.substring(dot + 1), name.substring(2, dot),
                context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getResources().getString(getIdentifier(context, name));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getIdentifier(context, name));
    }

    public static View getViewByWindow(Window window, String name) {
        return window.findViewById(getIdentifier(window.getContext(), name));
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
