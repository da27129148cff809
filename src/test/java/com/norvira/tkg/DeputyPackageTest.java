package com.norvira.tkg;

import static com.norvira.tkg.SdkTest.idle;
import static com.norvira.tkg.SdkTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvira.tkg.fbcase.NormalPopLibUtil;
import com.norvira.tkg.fbcase.PopDialog;
import com.norvira.tkg.fbcase.PopDialogListener;
import com.norvira.tkg.fbcase.PopUnlockConfig;
import com.norvira.tkg.util.TKG;
import com.norvira.tkg.widget.TkFloatView;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.u8.sdk.utils.ResourceHelper;
import com.wyopsdks.supports.lib_pops.PopLibManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeputyPackageTest {

    /**
     * The installed flag, the remote plugin, the floating layer and the ball flag are static and
     * outlive each test, so they are reset here.
     */
    @After
    public void reset() {
        PopLibManager.installed = false;
        U8RemoteConfig.getInstance().registerPlugin(null);
        ReflectionHelpers.setStaticField(TkFloatView.class, "sFloatingLayer", null);
        TkFloatView.IS_SHOW_BALL = false;
    }

    private static View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceHelper.getIdentifier(dialog.getContext(), name));
    }

    private static void remote(String key, String value) {
        // Answers only the given key; every other key gets its default.
        U8RemoteConfig.getInstance().registerPlugin((k, def) -> key.equals(k) ? value : def);
    }

    @Test
    public void popDialogShowsItsTextsAndReportsItsButtons() {
        SdkTest.startPage();
        List<String> events = new ArrayList<>();
        PopDialogListener listener = new PopDialogListener() {
            @Override public void onButtonClick() { events.add("onButtonClick"); }
            @Override public void onClose() { events.add("onClose"); }
            @Override public void onDismiss() { events.add("onDismiss"); }
        };
        PopDialog.showPopDialog("标题", "内容", "立即更新", true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("标题", ((TextView) view(dialog, "R.id.tkg_pop_title")).getText().toString());
        assertEquals("内容", ((TextView) view(dialog, "R.id.tkg_pop_content")).getText().toString());
        assertEquals("立即更新", ((TextView) view(dialog, "R.id.tkg_pop_button")).getText().toString());
        view(dialog, "R.id.tkg_pop_button").performClick();
        view(dialog, "R.id.tkg_pop_close").performClick();
        idle();
        // The expected order is button click, close, then dismiss.
        assertEquals(Arrays.asList("onButtonClick", "onClose", "onDismiss"), events);

        PopDialog.showPopDialog("标题", "内容", "立即更新", false, listener);
        // With false as the fourth argument, the close button is hidden.
        assertEquals(View.GONE, view(ShadowDialog.getLatestDialog(), "R.id.tkg_pop_close").getVisibility());
    }

    @Test
    public void rewardIsGivenWithoutAnAdOnlyWhileTheDeputyPackageUnlocksIt() {
        SdkTest.startPage();
        SdkTest.Recorder reward = new SdkTest.Recorder();
        SdkTest.Recorder game = new SdkTest.Recorder();
        TKGProxyJava.getInstance().setRewardAdCallback(reward);
        TKGCallbackManager.Companion.getInstance().setMTKGProxyCallback(game);
        // Set before loadConfig, which reads the remote value.
        remote("FB_NO_AD_TIME", "3600");
        PopUnlockConfig.Companion.get().loadConfig();

        PopLibManager.installed = true;
        TKGProxyJava.getInstance().showRewardAd("shop", 2);
        idle();
        // Installed: the reward is granted without an ad, onReward comes before onClosed, and the
        // game is never paused.
        assertEquals(Arrays.asList("onShow", "onReward shop 2 true", "onClosed"), reward.events);
        assertTrue(game.events.isEmpty());

        // not installed: the ad plays
        PopLibManager.installed = false;
        reward.events.clear();
        TKGProxyJava.getInstance().showRewardAd("shop", 2);
        idle();
        // Not installed: onReward comes after onClosed, and the game is paused and resumed once.
        assertEquals(Arrays.asList("onShow", "onClosed", "onReward shop 2 true"), reward.events);
        assertEquals(Arrays.asList("pauseGame", "resumeGame"), game.events);
    }

    @Test
    public void floatButtonShowsOnlyWhenConfigured() {
        TKG page = SdkTest.startPage();
        NormalPopLibUtil.INSTANCE.onResume(page);
        // Lets the posted float check run before the flag is read.
        idleFor(1000);
        // Without FB_FLOAT_BUTTON the ball stays hidden.
        assertFalse(TkFloatView.IS_SHOW_BALL);

        remote("FB_FLOAT_BUTTON", "true");
        NormalPopLibUtil.INSTANCE.onResume(page);
        idleFor(1000);
        assertTrue(TkFloatView.IS_SHOW_BALL);
        TkFloatView.getInstance(page).close();
    }

    /** Shows the float ball on the page at that side and returns its view once added. */
    private static View ball(TKG page, String side) {
        TkFloatView.getInstance(page).setListener(null).setIconImgLocation(side).show();
        idleFor(1000);
        // mPopView is private, hence reflection.
        return ReflectionHelpers.getField(TkFloatView.getInstance(page), "mPopView");
    }

    private static void touch(View ball, int action, float x) {
        // Every touch is at y 300; only x changes.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
    }

    private static int x(View ball) {
        return ((WindowManager.LayoutParams) ball.getLayoutParams()).x;
    }

    @Test
    public void floatBallSnapsToTheEdgeAndStops() throws Exception {
        // tapped while hidden half past the left edge: back to the edge
        TKG page = SdkTest.startPage();
        View ball = ball(page, "left");
        touch(ball, MotionEvent.ACTION_DOWN, 10);
        touch(ball, MotionEvent.ACTION_UP, 10);
        // After 3 s untouched, the ball has moved partly past the left edge (x below 0).
        idleFor(3000);
        assertTrue(x(ball) < 0);
        touch(ball, MotionEvent.ACTION_DOWN, 10);
        touch(ball, MotionEvent.ACTION_UP, 10);
        Thread.sleep(1000);
        idle();
        // A second tap brings it back to x 0.
        assertEquals(0, x(ball));
        TkFloatView.getInstance(page).close();

        // released twice while snapping: no snap goes on once the ball is held again
        ball = ball(page, "right");
        touch(ball, MotionEvent.ACTION_DOWN, 280);
        touch(ball, MotionEvent.ACTION_MOVE, 160);
        touch(ball, MotionEvent.ACTION_UP, 160);
        // A second press and release while the first snap may still be running.
        touch(ball, MotionEvent.ACTION_DOWN, 160);
        touch(ball, MotionEvent.ACTION_UP, 160);
        Thread.sleep(500);
        touch(ball, MotionEvent.ACTION_DOWN, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 110);
        Thread.sleep(200);
        idle();
        // A 100 px drag gives x 100 only if no earlier snap still moves the ball.
        assertEquals(100, x(ball));
        TkFloatView.getInstance(page).close();
    }

    @Test
    public void floatBallGoesToTheRecreatedActivity() {
        ActivityController<TKG> first = Robolectric.buildActivity(TKG.class).setup();
        ball(first.get(), "right");
        // The first page is destroyed, so the ball must move to the new page rather than keep the
        // old context.
        first.pause().stop().destroy();
        TKG page = SdkTest.startPage();
        View ball = ball(page, "right");
        // The ball's context must be the new page itself, not the destroyed one.
        assertSame(page, ball.getContext());
        assertTrue(ball.isAttachedToWindow());
        TkFloatView.getInstance(page).close();
    }
}
