package com.u8.sdk;

import static com.norvira.tkg.SdkTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.norvira.tkg.util.TKG;
import com.u8.sdk.ad.mimo.MimoAd;
import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.permission.utils.PermissionHelper;
import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8Visitor;
import com.u8.sdk.utils.Reflector;
import com.u8.sdk.utils.ScreenUtils;
import com.u8.sdk.utils.StoreUtils;
import com.u8.sdk.verify.UVisitorUpgradeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class U8CoreTest {

    /**
     * callback names in the order they arrive
     */
    private final List<String> calls = new ArrayList<>();

    private final IActivityCallback activityCallback = new IActivityCallback() {
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
        @Override public void onCreate() { calls.add("onCreate"); }
        @Override public void onStart() { calls.add("onStart"); }
        @Override public void onPause() { calls.add("onPause"); }
        @Override public void onResume() { calls.add("onResume"); }
        @Override public void onNewIntent(Intent newIntent) { calls.add("onNewIntent"); }
        @Override public void onStop() { calls.add("onStop"); }
        @Override public void onDestroy() { calls.add("onDestroy"); }
        @Override public void onRestart() { calls.add("onRestart"); }
        @Override public void onBackPressed() { calls.add("onBackPressed"); }
        @Override public void onConfigurationChanged(Configuration newConfig) { calls.add("onConfigurationChanged"); }
        @Override public void attachBaseContext(Context newBase) { calls.add("attachBaseContext"); }
        @Override public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("onRequestPermissionResult");
        }
    };

    @Test
    public void lifecycleAndResultsReachEveryCallbackAndTheStackFollowsActivities() {
        ActivityController<TKG> page = Robolectric.buildActivity(TKG.class).setup();
        idle();
        // registered after setup, so attachBaseContext, onCreate and onStart from setup are not
        // recorded
        U8SDK.getInstance().setActivityCallback(activityCallback);
        U8SDK.getInstance().addApplicationListener(new IApplicationListener() {
            @Override public void onProxyCreate() { calls.add("onProxyCreate"); }
            @Override public void onProxyAttachBaseContext(Context base) { calls.add("onProxyAttachBaseContext"); }
            @Override public void onProxyConfigurationChanged(Configuration config) { calls.add("onProxyConfigurationChanged"); }
            @Override public void onProxyTerminate() { calls.add("onProxyTerminate"); }
            @Override public Priority priority() { return Priority.MIDDLE_PRIORITY; }
        });
        assertSame(page.get(), U8ActivityStackManager.getAppManager().currentActivity());
        // findActivity matches on the simple class name
        assertSame(page.get(), U8ActivityStackManager.getAppManager().findActivity("TKG"));

        // restart brings onRestart, onStart and onResume, in that order
        page.pause().stop().restart().resume().newIntent(new Intent());
        page.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        // application-level events reach only the IApplicationListener
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        RuntimeEnvironment.getApplication().onTerminate();
        page.pause().stop().destroy();
        // onBackPressed and onActivityResult are never triggered, and onProxyCreate happened
        // before the listener was added
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onRequestPermissionResult", "onProxyConfigurationChanged", "onProxyTerminate",
                "onPause", "onStop", "onDestroy"), calls);
        // a destroyed activity is removed from the stack
        assertNull(U8ActivityStackManager.getAppManager().findActivity("TKG"));
    }

    @Test
    public void pluginsComeFromPluginConfig() {
        Robolectric.buildActivity(TKG.class).setup();
        // a type found in the plugin config gives an instance of its class; one without an entry
        // gives null
        assertTrue(PluginFactory.getInstance().initPlugin(7) instanceof MimoAd);
        assertNull(PluginFactory.getInstance().initPlugin(1));
        assertNull(U8Action.getInstance().getAction("NoSuchAction"));
        // the app ID is read from the SDK params
        assertEquals(1, U8SDK.getInstance().getAppID());
    }

    @Test
    public void newUserOnTheFirstDayNextDayLoginOnTheSecond() {
        TKG page = Robolectric.buildActivity(TKG.class).setup().get();
        assertTrue(U8SDK.getInstance().isNewLocalUser());
        assertFalse(U8SDK.getInstance().isMorrowLogin());

        // moving u8_first_open_time back one day and running init again makes the user no longer
        // new and counts a next-day login
        StoreUtils.putLong(page, "u8_first_open_time", System.currentTimeMillis() - 24 * 3600 * 1000L);
        U8SDK.getInstance().init(page);
        assertFalse(U8SDK.getInstance().isNewLocalUser());
        assertTrue(U8SDK.getInstance().isMorrowLogin());

        // two days back is neither a new user nor a next-day login
        StoreUtils.putLong(page, "u8_first_open_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        U8SDK.getInstance().init(page);
        assertFalse(U8SDK.getInstance().isMorrowLogin());
    }

    @Test
    public void utilities() {
        TKG page = Robolectric.buildActivity(TKG.class).setup().get();
        // a key stored with an empty string counts as absent
        StoreUtils.putString(page, "k", "");
        assertFalse(StoreUtils.contains(page, "k"));

        float density = page.getResources().getDisplayMetrics().density;
        // dp is scaled by density and rounded, e.g. density 1.5 gives 15 for 10dp
        assertEquals(Math.round(10 * density), ScreenUtils.dpToPx(10));

        // READ_PHONE_STATE is not granted until the test grants it
        assertFalse(PermissionHelper.checkSelfPermission(page, Manifest.permission.READ_PHONE_STATE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionHelper.checkSelfPermission(page, Manifest.permission.READ_PHONE_STATE));

        List<String> upgrades = new ArrayList<>();
        assertFalse(U8Visitor.getInstance().isVisitor());
        U8Visitor.getInstance().setListener(new U8Visitor.IVisitorListener() {
            @Override public void onUpgradeSuccess(UVisitorUpgradeResult result) { upgrades.add("success"); }
            @Override public void onUpgradeFailed(String result) { upgrades.add("failed " + result); }
        });
        // this visitor's showUpgrade fails at once with "cancel", which is why "failed cancel" is
        // recorded before "success"
        U8Visitor.getInstance().setVisitor(new IVisitor() {
            @Override public boolean isVisitor() { return true; }
            @Override public void showUpgrade() { U8Visitor.getInstance().onVisitorUpgradeFailed("cancel"); }
        });
        assertTrue(U8Visitor.getInstance().isVisitor());
        U8Visitor.getInstance().showUpgrade();
        U8Visitor.getInstance().onVisitorUpgradeSuccess(new UVisitorUpgradeResult());
        assertEquals(Arrays.asList("failed cancel", "success"), upgrades);

        // an unknown class name gives null rather than throwing
        assertNull(Reflector.on("com.example.Missing"));
        // calls an instance method chosen by name and parameter types and returns its result
        assertEquals("XM006", Reflector.on(U8SDK.getInstance().getSDKParams())
                .method("getString", String.class).call("UM_CHANNEL"));
        // callStatic invokes a static method without an instance
        assertEquals(3, (int) Reflector.on("java.lang.Integer").method("parseInt", String.class).callStatic("3"));
    }

    @Test
    public void reflectorReadsInheritedFieldsAndSkipsAbsentOnes() {
        Context app = RuntimeEnvironment.getApplication();
        TextView view = new TextView(app);
        // field lookup also searches superclasses, since mContext is declared on View, not
        // TextView
        assertSame(app, Reflector.on(view).field("mContext").get());
        // a field that does not exist still gives a handle, and getClasss reports the target's
        // class
        assertSame(TextView.class, Reflector.on(view).field("noSuchField").getClasss());
    }
}
