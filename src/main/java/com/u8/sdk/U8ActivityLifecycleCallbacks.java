/*
 * Listens to lifecycle events for the whole application. It keeps U8ActivityStackManager in step
 * as activities are created and destroyed. It also passes every event on to each callback in
 * U8SDKEx's mLifecycleCallbacksList, in list order. The list is read again at each event, so a
 * callback added later receives events from then on.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.u8.sdk.log.Log;

public class U8ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.d("U8SDK", "U8ActivityLifecycleCallbacks onActivityCreated()");
		// The activity is pushed before the fan-out, so registered callbacks already see it on the
		// stack.
		U8ActivityStackManager.getAppManager().pushActivity(activity);

		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// The stack manager is updated first, before any registered callback hears of the
		// destruction.
		U8ActivityStackManager.getAppManager().finishActivity(activity);

		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityDestroyed(activity);
		}
	}

	/**
	 * Paused, resumed, save-state, started and stopped events change no stack state; they only
	 * forward the same arguments to each listener.
	 */
	@Override
	public void onActivityPaused(Activity activity) {
		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityPaused(activity);
		}

	}

	@Override
	public void onActivityResumed(Activity activity) {
		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityResumed(activity);
		}

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
		}

	}

	@Override
	public void onActivityStarted(Activity activity) {
		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityStarted(activity);
		}

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Like the others, this relays the event unchanged and returns nothing, so a callback that
		// throws stops the remaining ones for this event.
		for (Application.ActivityLifecycleCallbacks lifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
			lifecycleCallbacks.onActivityStopped(activity);
		}
	}
}
