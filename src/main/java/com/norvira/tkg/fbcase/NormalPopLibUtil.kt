package com.norvira.tkg.fbcase

import android.app.Activity
import com.tencent.mmkv.MMKV
import com.norvira.tkg.widget.TkFloatView
import com.u8.sdk.umtkex.ConfigUtil

/**
 * 副包: 首次运行时间, 悬浮按钮
 */
object NormalPopLibUtil {
    private const val KEY_FIRST_INSTALL_TIME = "FB_FIRST_INSTALL_TIME"

    fun saveFirstInstallTime() {
        if (!MMKV.defaultMMKV().contains(KEY_FIRST_INSTALL_TIME)) {
            MMKV.defaultMMKV().putLong(KEY_FIRST_INSTALL_TIME, System.currentTimeMillis())
        }
    }

    fun getFirstInstallTime(): Long {
        return MMKV.defaultMMKV().getLong(KEY_FIRST_INSTALL_TIME, System.currentTimeMillis())
    }

    /**
     * 副包未安装时显示悬浮按钮 (FB_FLOAT_BUTTON), 点击弹出副包弹窗
     */
    fun onResume(activity: Activity?) {
        val config = ConfigUtil.getInstance()
        if (activity == null || !config.getBool(ConfigUtil.FB_FLOAT_BUTTON, false) || TwReflectionUtils.isDeputyApkInstalled()) {
            return
        }
        TkFloatView.getInstance(activity)
            .setIconImg(config.getString(ConfigUtil.FB_FLOAT_BTN_IMG))
            .setIconImgLocation(config.getString(ConfigUtil.FB_FLOAT_BTN_LOCATION, "right"))
            .setIconImgWidth(config.getInt(ConfigUtil.FB_FLOAT_BTN_IMG_WIDTH, 50))
            .setIconImgHeight(config.getInt(ConfigUtil.FB_FLOAT_BTN_IMG_HEIGHT, 50))
            .setListener(object : TkFloatView.FloatingLayerListener {
                override fun onClose() {
                }

                override fun onClick() {
                    NormalFBConfig.get().showPopDialog()
                }
            })
            .show()
    }
}
