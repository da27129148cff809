/*
 * String constants naming analytics events, plus one storage key for the new-user ad count.
 */
package com.norvira.tkg

const val EVENT_NEW_USER_PASS_LEVEL = "new_user_pass_level"
const val EVENT_NEXT_DAY_LOGIN = "next_day_login"
const val EVENT_NEW_USER_ADS_COUNT = "new_user_ads_count"
const val KEY_NEW_USER_ADS_COUNT = "NewUserAdsCount"
const val DOWNLOAD_COMPLETE_FB = "download_complete_fb"
