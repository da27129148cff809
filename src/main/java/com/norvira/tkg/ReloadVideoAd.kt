/*
 * Suspend function object whose call just starts TKGProxy.loadVideoAD and ignores the scope.
 */
package com.norvira.tkg

import kotlinx.coroutines.CoroutineScope

internal class ReloadVideoAd : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TKGProxy.loadVideoAD()
    }
}
