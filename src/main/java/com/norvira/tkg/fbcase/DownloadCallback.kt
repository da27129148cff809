package com.norvira.tkg.fbcase

import com.u8.sdk.log.Log
import com.u8.sdk.utils.Reflector
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class DownloadCallback(private val callbackClass: Any, private val progressCallback: ITwDownloadProgressCallback) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method?, args: Array<out Any>?): Any {
        Log.d("TwReflectionUtils 回调方法名称: ${method?.name}")
        when (method?.name) {
            "onStart" -> {
                progressCallback.onStart()
            }

            "onProgress" -> {
                progressCallback.onProgress(getProgress(args?.get(0)))
            }

            "onComplete" -> {
                progressCallback.onComplete(args?.get(0) as String)
            }

            "onError" -> {
                progressCallback.onError(args?.get(0) as Throwable)
            }
        }

        return "DownloadCallback"
    }


    /**
     * 反射读取进度对象的currentSize、progress、totalSize字段
     */
    private fun getProgress(progressClass: Any?): TWProgress {
        val currentSize = Reflector.on(progressClass).field("currentSize").get()
        val progress = Reflector.on(progressClass).field("progress").get()
        val totalSize = Reflector.on(progressClass).field("totalSize").get()
        return TWProgress(currentSize.toString().toLong(), progress.toString().toInt(), totalSize.toString().toLong())
    }

}
