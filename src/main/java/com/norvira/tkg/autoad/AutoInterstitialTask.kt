package com.norvira.tkg.autoad

import com.norvira.tkg.InterAdRules
import com.u8.sdk.log.Log

/**
 * 自动插屏策略:
 * 1. 前skipLevel次不弹
 * 2. 时间间隔interval秒内不弹
 */
object AutoInterstitialTask {

    fun canShow(): Boolean {
        // 全局统计:
        // InterAdRules.thisTotalTimes // 本次启动展示插屏广告次数
        // InterAdRules.lastPlayTime // 上次展示插屏广告时间
        // 变更规则值:
        // InterAdRules.overTimes // 自上次插屏广告后已跳过广告次数


        // 检测是否拉取接口,检查各个变量的值,如果是初始值,则认为没有数值
        if (InterAdRules.mAutoInterAdRule.interval == -1L
            || InterAdRules.mAutoInterAdRule.interval == Int.MAX_VALUE.toLong()
            || InterAdRules.mAutoInterAdRule.skipLevel == -1
            || InterAdRules.mAutoInterAdRule.skipLevel == Int.MAX_VALUE
        ) {
            //没有拉取接口，执行拉取接口
            InterAdRules.getRemoteData()
        }

        //有拉取接口成功后
        if (InterAdRules.mAutoInterAdRule.interval != -1L
            && InterAdRules.mAutoInterAdRule.skipLevel != -1
        ) {
            // 检查是否满足广告展示条件
            // 第一步: 检查是否满足本次启动插屏展示次数要求,插屏广告总启动展示总次数未达到要求,return false
            if (InterAdRules.thisTotalTimes < InterAdRules.mAutoInterAdRule.skipLevel) {
                Log.d("[自动] 当前插屏广告展示次数${InterAdRules.thisTotalTimes},触发 前${InterAdRules.mAutoInterAdRule.skipLevel}次不弹 策略, return: false")
                return false
            } else if ((System.currentTimeMillis() - InterAdRules.lastPlayTime) / 1000 < InterAdRules.mAutoInterAdRule.interval) {
                // 第二步: 检查是否满足广告时间间隔内不弹要求,上次插屏广告时间到本次触发间隔时长小于interval,触发 时间间隔内不弹 策略, return: false
                Log.d("[自动] 上次插屏广告时间到本次触发间隔时长:${(System.currentTimeMillis() - InterAdRules.lastPlayTime) / 1000}s,触发 时间间隔${InterAdRules.mAutoInterAdRule.interval}s内不弹 策略, return: false")
                return false
            } else {
                // 满足条件,已跳过广告次数清零
                InterAdRules.overTimes = 0
                Log.d("[自动] 本次插屏 触发符合 前${InterAdRules.mAutoInterAdRule.skipLevel}次不弹 策略,符合 时间间隔${InterAdRules.mAutoInterAdRule.interval}s内不弹 策略, return: true")
                return true
            }
        } else {
            // 未获取到策略->增加广告跳过次数
            InterAdRules.overTimes += 1
        }
        Log.d("未获取到插屏策略: 默认 return: false")
        return false
    }


}
