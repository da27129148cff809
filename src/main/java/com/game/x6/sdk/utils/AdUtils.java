package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.u8.sdk.utils.ResourceHelper;

/**
 * 广告视图工具
 */
public class AdUtils {

    public static final int POS_TOP = 1;
    public static final int POS_BOTTOM = 2;

    /**
     * 在 Activity 的内容视图顶部 (1) 或底部 (2) 加一个横幅容器
     */
    public static ViewGroup generateBannerViewContainer(Activity activity, int pos) {
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = (pos == POS_TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, params);
        return container;
    }

    /**
     * 把视图从父容器中移除
     */
    public static void destroySelf(View view) {
        ResourceHelper.removeSelfFromParent(view);
    }
}
