/*
 * Holds one analytics event: an id plus either a single string value or a string map, with flags
 * for Tenjin and TrackingIO delivery that default to false. The is-methods tell which of these
 * shapes the event has.
 */
package com.norvira.tkg.analytics

import android.text.TextUtils

class GameEvent {
    var eventId: String? = null
    var eventValue: String? = null
    var map: Map<String, String>? = null
    var isOnEventTenjin = false
    var isOnEventTrackingIO = false

    /**
     * 构造方法
     * @param eventId
     * @param eventValue
     */
    constructor(eventId: String?, eventValue: String?) {
        this.eventId = eventId
        this.eventValue = eventValue
    }

    /**
     * 构造方法
     * @param eventId
     * @param map
     */
    constructor(eventId: String?, map: Map<String, String>?) {
        this.eventId = eventId
        this.map = map
    }

    /**
     * 构造方法
     * @param eventId
     */
    constructor(eventId: String?) {
        this.eventId = eventId
    }

    /**
     * Empty strings count as absent, so an event built with eventValue "" is still key-only.
     */
    fun isOnlyKey(): Boolean {
        return !TextUtils.isEmpty(eventId) && TextUtils.isEmpty(eventValue) && map == null
    }

    fun isKeyMap(): Boolean {
        return !TextUtils.isEmpty(eventId) && TextUtils.isEmpty(eventValue) && map != null
    }

    /**
     * An event with both a value and a map, or with an empty id, matches none of the three checks.
     */
    fun isKeyValue(): Boolean {
        return !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventValue) && map == null
    }
}
