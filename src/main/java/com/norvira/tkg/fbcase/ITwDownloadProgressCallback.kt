package com.norvira.tkg.fbcase

interface ITwDownloadProgressCallback {
    /**
     * 下载开始
     */
    fun onStart()

    /**
     * 下载进度
     */
    fun onProgress(progress: TWProgress)

    /**
     * 下载完成
     *
     * @param filePath 文件保存路径
     */
    fun onComplete(filePath: String)

    /**
     * 下载出错
     *
     * @param error 错误信息
     */
    fun onError(error: Throwable)
}
