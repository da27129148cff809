// Stand-in for the analytics services' U8 action plug-ins (Umeng, Tenjin, TrackingIO, GameAnalytics):
// outside servers that can't be had here. Configured in plugin_config.xml under the names the code asks for;
// each instance logs and keeps the events it receives instead of sending them anywhere.
package com.u8.sdk.analytics;

import android.util.Log;

import com.u8.sdk.IAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordingAction implements IAction {

    /** every event received, as "id", "id=value" or "id{k=v, ...}" */
    public final List<String> events = new ArrayList<>();

    private void record(String event) {
        Log.d("U8SDK", "analytics event: " + event);
        events.add(event);
    }

    @Override
    public void onEvent(String eventId) {
        record(eventId);
    }

    @Override
    public void onEvent(String eventId, String value) {
        record(eventId + "=" + value);
    }

    @Override
    public void onEvent(String eventId, Map<String, String> params) {
        record(eventId + params);
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        record(eventId + params);
    }
}
