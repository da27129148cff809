package com.norvira.tkg

// 广告内嵌页
const val KEY_URL_AGREEMENT = "URL_AGREEMENT"
const val KEY_URL_PRIVACY = "URL_PRIVACY"

// 自动播放插屏广告, 配置项

const val KEY_AUTO_INTER_AD_RULES = "AUTO_INTER_AD_RULES"

// 广告播放规则
const val KEY_INTER_AD_RULES = "INTER_AD_RULES"

// --- 新用户定义 相关
const val KEY_NEW_USER_PASS_LEVEL = "NewUserPassLevel"          // 定义新用户时，最小通关的关卡号
const val NEW_USER_ECPM = "NewUserEcpm"                         // 定义新用户时，广告加权ECPM

const val NEW_USER_TIMEECPM = "NewUserTimeEcpm"
const val NEW_USER_TIME = "NewUserTime"                         // 定义新用户时，总游戏时长，单位 S


const val NEW_USER_PVCOUNT = "NewUserPvCount"
const val NEW_USER_ADSARPU = "NewUserAdsArpu"

const val NEW_USER_IVECPM = "NewUserIvEcpm"                     // 定义新用户时，插屏广告ECPM
const val NEW_USER_RVECPM = "NewUserRvEcpm"                     // 定义新用户时，激励广告ECPM

// --- 新用户定义 相关 end


// --- 统计 相关
const val KEY_ANALYTICS_RATIO = "ANALYTICS_RATIO"
const val KEY_ANALYTICS_INIT_TIME = "ANALYTICS_INIT_TIME"
const val KEY_ANALYTICS_INIT_REVENUE = "ANALYTICS_INIT_REVENUE"
// 从服务器获取配置想要在设备每展示到第几次广告返回给服务器
const val KEY_ANALYTICS_SHOW_AD_NUMBER = "ANALYTICS_SHOW_AD_NUMBER"

// --- 统计 相关 end
