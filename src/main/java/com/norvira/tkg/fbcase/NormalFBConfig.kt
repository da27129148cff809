package com.norvira.tkg.fbcase

import com.norvira.tkg.DOWNLOAD_COMPLETE_FB
import com.norvira.tkg.TKGProxy
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.umtkex.ConfigUtil

/**
 * 副包弹窗: 文案配置, 自动弹出, 下载/安装副包
 */
class NormalFBConfig private constructor() {
    companion object {
        private val instance = NormalFBConfig()

        fun get() = instance
    }

    var popTitle = ""
    var popContent = ""
    var popButton = ""
    var closeable = true

    fun init() {
        val config = ConfigUtil.getInstance()
        popTitle = config.getString(ConfigUtil.POP_TITLE, "温馨提示")
        popContent = config.getString(ConfigUtil.POP_CONTENT, "下载福利版, 领取更多游戏奖励")
        popButton = config.getString(ConfigUtil.POP_DOWNLOAD_BTN, "立即下载")
        closeable = config.getBool(ConfigUtil.FB_DEPUTY_DIALOG_CLOSEABLE, true)
    }

    /**
     * 延迟 AUTO_SHOW_FB_DIALOG_DELAY 毫秒后, 可以自动弹出且副包可下载未安装时弹出一次
     */
    fun start() {
        val delay = ConfigUtil.getInstance().getInt(ConfigUtil.AUTO_SHOW_FB_DIALOG_DELAY, 0)
        U8SDK.getInstance().runOnMainThreadDelayed({
            if (PopAutoConfig.get().canAutoPop() && TwReflectionUtils.hasTwSDK() && !TwReflectionUtils.isDeputyApkInstalled()) {
                PopAutoConfig.get().addPopNum()
                showPopDialog()
            }
        }, delay.toLong())
    }

    fun showPopDialog() {
        PopDialog.showPopDialog(popTitle, popContent, popButton, closeable, object : PopDialogListener {
            override fun onButtonClick() {
                if (TwReflectionUtils.isDeputyApkDownloaded()) {
                    TwReflectionUtils.installDeputyApk()
                } else {
                    TwReflectionUtils.downloadDeputyApk(DeputyDownloadCallback)
                }
            }

            override fun onClose() {
            }

            override fun onDismiss() {
            }
        })
    }

    private object DeputyDownloadCallback : ITwDownloadProgressCallback {
        override fun onStart() {
            Log.d("副包开始下载")
        }

        override fun onProgress(progress: TWProgress) {
            Log.d("副包下载进度: ${progress.progress}%")
        }

        override fun onComplete(filePath: String) {
            TKGProxy.onEvent(DOWNLOAD_COMPLETE_FB)
            TwReflectionUtils.installDeputyApk()
        }

        override fun onError(error: Throwable) {
            Log.d("副包下载失败: $error")
        }
    }
}
