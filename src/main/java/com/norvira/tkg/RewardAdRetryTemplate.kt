/*
 * Builds a new RetryTemplateEx for reward ads on each call, reading LoadAdEx's retry limit and
 * delay at that moment.
 */
package com.norvira.tkg

import com.norvira.tkg.util.RetryTemplateEx

internal object RewardAdRetryTemplate : () -> RetryTemplateEx {
    override fun invoke(): RetryTemplateEx = RetryTemplateEx().apply {
        maxNum = LoadAdEx.retryMaxNum
        retryTime = LoadAdEx.retryDelayTime
    }
}
