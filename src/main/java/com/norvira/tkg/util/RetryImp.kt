package com.norvira.tkg.util

/**
 * 重试结束 (成功或达到最大次数) 时的回调
 */
open class RetryImp {
    open fun stopTask() {
    }
}
