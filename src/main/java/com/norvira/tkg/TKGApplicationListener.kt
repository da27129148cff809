/*
 * An application listener registered with the U8 SDK that ignores every proxy lifecycle event. Its
 * only behavior is reporting MIDDLE_PRIORITY from priority().
 */
package com.norvira.tkg

import android.content.Context
import android.content.res.Configuration
import com.u8.sdk.IApplicationListener
import com.u8.sdk.Priority

class TKGApplicationListener : IApplicationListener {
    override fun onProxyTerminate() {
    }

    override fun onProxyConfigurationChanged(config: Configuration?) {
    }

    override fun onProxyCreate() {
    }

    override fun onProxyAttachBaseContext(base: Context?) {
    }

    override fun priority(): Priority {
        return Priority.MIDDLE_PRIORITY
    }

}
