/*
 * Defines the string constants used as analytics event names and parameter keys, grouped into ad
 * display, stage progress and new-user metrics; LevelEvent sends the stage ones through
 * TKGProxy.onEvent.
 */
package com.norvira.tkg

const val IV_AD_SHOW = "iv_ad_show"
const val IV_AD_SHOW_GAME = "iv_ad_show_game"
const val RV_AD_SHOW = "rv_ad_show"
const val RV_AD_SHOW_GAME = "rv_ad_show_game"
const val SP_AD_SHOW_GAME = "sp_ad_show_game"
const val AD_POSITION = "ad_position"
const val AD_BUTTON_CLICK = "ad_button_click"

const val STAGE_START = "stage_start"
const val STAGE_END = "stage_end"
const val STAGE_SUCCESS = "stage_success"
const val STAGE_FAILURE = "stage_failure"
const val STAGE_TIME = "stage_time"
/**
 * STAGE_LEVEL and TIME_LONG are parameter keys, not event names: LevelEvent maps them to the level
 * string and the elapsed whole seconds.
 */
const val STAGE_LEVEL = "stage_level"
const val TIME_LONG = "time_long"


const val NEW_USER_PV_COUNT = "new_user_pv_count"
const val NEW_USER_TIME_ECPM = "new_user_time_ecpm"
const val NEW_USER_ADS_ARPU = "new_user_ads_arpu" // 记录新用户所有广告的总收益
const val NEW_USER_ADS_ECPM = "new_user_ads_ecpm" // 新用户广告实时显示ECPM
const val NEW_USER_IV_ECPM = "new_user_iv_ecpm"// 新用户插屏广告实时显示ECPM
const val NEW_USER_RV_ECPM = "new_user_rv_ecpm"// 新用户激励广告实时显示ECPM
