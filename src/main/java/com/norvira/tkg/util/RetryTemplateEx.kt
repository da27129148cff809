package com.norvira.tkg.util

import kotlinx.coroutines.delay

/**
 * 重试模板: 执行 block, 返回 false 时等待 retryTime 毫秒后重试, 最多执行 maxNum 次
 */
class RetryTemplateEx {
    var maxNum = 3
    var retryTime = 1000L

    suspend fun recursionRetry(block: suspend () -> Boolean?, retryImp: RetryImp) {
        var times = 1
        while (block() != true && times < maxNum) {
            times++
            delay(retryTime)
        }
        retryImp.stopTask()
    }
}
