package com.norvira.tkg.fbcase

import com.u8.sdk.utils.Reflector
import java.lang.reflect.Proxy
import kotlin.jvm.JvmStatic

/**
 * 台湾SDK反射工具类
 */
object TwReflectionUtils {

    /**
     * 反射调用com.hf.ASDKConfig.IsBlockCity(),判断当前城市是否被屏蔽
     */
    @JvmStatic
    fun IsBlockCity(): Boolean {
        // A missing class or method, or a null or non-Boolean result failing the cast, all come
        // back as false.
        try {
            //反射调用IsBlockCity方法
            val call = Reflector.on("com.hf.ASDKConfig")
                .method("IsBlockCity")
                .call<Any?>()
            return call as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 反射调用com.hf.ASDKConfig.SetCurrentCity(),设置当前城市
     */
    @JvmStatic
    fun SetCurrentCity(city: String) {
        // Failures are only printed. The caller is never told the city was not set.
        try {
            //反射调用SetCurrentCity方法
            Reflector.on(
                Reflector.on("com.hf.ASDKConfig").getClasss()
            ).method("SetCurrentCity")
                .call(city)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The SDK counts as present only if PopLibManager loads. Class.forName also runs its static
     * initializer.
     */
    @JvmStatic
    fun hasTwSDK(): Boolean {
        try {
            Class.forName("com.wyopsdks.supports.lib_pops.PopLibManager")
            return true
        } catch (e: Exception) {
        }
        return false
    }

    // 下载副包apk
    @JvmStatic
    fun downloadDeputyApk(progressCallback: ITwDownloadProgressCallback) {
        try {
            // 反射调用downloadDeputyApk方法
            val iDownloadProgressCallbackClass = Reflector.on("com.wyopsdks.supports.lib_pops.download.IDownloadProgressCallback")
                .getClasss()

            // 获取PopLibManager实例
            val popLibManagerInstance = Reflector.on("com.wyopsdks.supports.lib_pops.PopLibManager")
                .method("getInstance").callObject()


            // 创建代理实例
            val downloadCallback = DownloadCallback(iDownloadProgressCallbackClass, progressCallback)
            // The callback interface is known only at runtime, so a dynamic proxy implements it,
            // using that interface's loader, with DownloadCallback as handler.
            val proxyInstance = Proxy.newProxyInstance(
                iDownloadProgressCallbackClass.classLoader,
                arrayOf(iDownloadProgressCallbackClass), // 要实现的接口
                downloadCallback
            )

            // 使用代理实例调用 downloadDeputyApk 方法
            Reflector.on(popLibManagerInstance)
                .findMethod("downloadDeputyApk", iDownloadProgressCallbackClass)
                .invoke(
                    popLibManagerInstance,
                    proxyInstance
                )


        } catch (e: Exception) {
            // Failures while starting the download reach the caller only through onError, never as
            // a thrown exception.
            progressCallback.onError(e)
        }
    }

    // 获取副包apk下载链接
    @JvmStatic
    fun getDeputyApkDownloadUrl(): String {
        // Returns an empty string on any failure, including when the SDK is absent.
        try {
            // 反射调用getDeputyApkDownloadUrl方法
            return Reflector.on(
                Reflector.on("com.wyopsdks.supports.lib_pops.PopLibManager")
                    .method("getInstance")
                    .callObject()
            ).method("getDeputyApkDownloadUrl").call() as String
        } catch (e: Exception) {
        }
        return ""
    }

    // 副包apk是否已下载
    @JvmStatic
    fun isDeputyApkDownloaded(): Boolean {
        // Returns false on any failure, so an absent SDK reads as not downloaded.
        try {
            // 反射调用isDeputyApkDownloaded方法
            return Reflector.on(
                Reflector.on("com.wyopsdks.supports.lib_pops.PopLibManager")
                    .method("getInstance")
                    .callObject()
            ).method("isDeputyApkDownloaded").call() as Boolean
        } catch (e: Exception) {
        }
        return false
    }

    // 执行安装
    @JvmStatic
    fun installDeputyApk() {
        // Failures are silently dropped.
        try {
            // 反射调用installDeputyApk方法
            Reflector.on(
                Reflector.on("com.wyopsdks.supports.lib_pops.PopLibManager")
                    .method("getInstance")
                    .callObject()
            ).method("installDeputyApk").call()
        } catch (e: Exception) {
        }
    }

    // 副包apk是否已安装
    @JvmStatic
    fun isDeputyApkInstalled(): Boolean {
        // Returns false on any failure, so an absent SDK reads as not installed.
        try {
            // 反射调用isDeputyApkInstalled方法
            return Reflector.on(
                Reflector.on("com.wyopsdks.supports.lib_pops.PopLibManager")
                    .method("getInstance")
                    .callObject()
            ).method("isDeputyApkInstalled").call() as Boolean
        } catch (e: Exception) {
        }
        return false
    }
}
