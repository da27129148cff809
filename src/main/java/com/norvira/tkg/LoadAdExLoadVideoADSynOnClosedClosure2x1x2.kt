package com.norvira.tkg

import kotlinx.coroutines.CoroutineScope

internal class LoadAdExLoadVideoADSynOnClosedClosure2x1x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TKGProxy.loadVideoAD()
    }
}
