package com.norvira.tkg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.norvira.tkg.util.TKG;
import com.u8.sdk.analytics.RecordingAction;
import com.u8.sdk.plugin.U8Action;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: start the SDK the way the test page does, run the main looper, record callbacks. */
public class SdkTest {

    /** Application, then the launcher activity (the SDK test page), then whatever init posted. */
    public static TKG startPage() {
        // setup runs create, start and resume; idle then runs what init posted to the main looper.
        TKG page = Robolectric.buildActivity(TKG.class).setup().get();
        idle();
        return page;
    }

    public static void idle() {
        // Runs only tasks already due; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the main looper clock forward, running tasks that fall due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The analytics action configured under that name in plugin_config.xml. */
    public static List<String> events(String action) {
        // The cast requires the configured action to be a RecordingAction; anything else throws
        // ClassCastException.
        return ((RecordingAction) U8Action.getInstance().getAction(action)).events;
    }

    /** Records every game callback as a short string, e.g. "onShowFail 58". */
    public static class Recorder implements ITKGRewardADCallback, ITKGProxyCallback {
        /**
         * Keeps call order, since tests compare whole lists.
         */
        public final List<String> events = new ArrayList<>();

        @Override public void onLoaded() { events.add("onLoaded"); }
        /**
         * Only the code is recorded; the message is dropped.
         */
        @Override public void onLoadFail(int code, String msg) { events.add("onLoadFail " + code); }
        @Override public void onShow() { events.add("onShow"); }
        @Override public void onShowFail(int code, String msg) { events.add("onShowFail " + code); }
        @Override public void onClicked() { events.add("onClicked"); }
        @Override public void onSkip() { events.add("onSkip"); }
        @Override public void onClosed() { events.add("onClosed"); }
        @Override public void onReward(String item, int count, boolean ok) { events.add("onReward " + item + " " + count + " " + ok); }
        @Override public void onResume() { events.add("onResume"); }
        @Override public void onPause() { events.add("onPause"); }
        @Override public void pauseGame() { events.add("pauseGame"); }
        @Override public void resumeGame() { events.add("resumeGame"); }
        @Override public void onInitSuccess() { events.add("onInitSuccess"); }
        @Override public void onInitFail(int code, String msg) { events.add("onInitFail " + code); }
    }
}
