// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// shared base of the ad loaders; posts every result to the main thread and checks the pos id.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public abstract class MMAdLoader {

    /** Error code reported when a loader has no ad position id. */
    public static final int ERROR_NO_POS_ID = -300;

    protected final Context context;
    protected final String posId;

    protected MMAdLoader(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void onCreate() {
        // Nothing to prepare: the stand-in keeps no native resources.
    }

    /** Posts onAd when this loader has a pos id, otherwise posts onError with an MMAdError. */
    protected void deliver(Runnable onAd, Consumer<MMAdError> onError) {
        if (TextUtils.isEmpty(posId)) {
            MMAdError error = new MMAdError(ERROR_NO_POS_ID, "ad pos id is empty");
            postToMain(() -> onError.accept(error));
        } else {
            postToMain(onAd);
        }
    }

    /** Runs the task later on the main thread, as the real SDK delivers its callbacks. */
    public static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
