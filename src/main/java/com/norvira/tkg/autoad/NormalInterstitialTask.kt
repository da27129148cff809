package com.norvira.tkg.autoad

import com.norvira.tkg.InterAdRules
import com.u8.sdk.log.Log

object NormalInterstitialTask {

    /**
     * Only the first rule whose type matches decides. A refused trigger bumps overTimes and a
     * shown one resets it to 0. An empty list or no matching rule means true.
     */
    fun canShow(type: Int): Boolean {
        // 每一条规则有3个参数:
        //      skip_level: 插屏广告展示总次数不超过skipLevel时不弹
        //      interval: 上次插屏广告时间到本次触发间隔时长小于interval秒时不弹
        //      over_level: 已跳过广告次数小于overLevel时不弹,并且已跳过广告次数+1,否则展示广告并且已跳过广告次数清零
        // 按顺序取第一条type一致的规则

        if (InterAdRules.mInterRuleList.size == 0) {
            InterAdRules.getRemoteData()
        }
        if (type == -100) {
            // type为-100时不做策略检查,直接return true
            return true
        }

        if (InterAdRules.mInterRuleList.size > 0) {
            for (rule in InterAdRules.mInterRuleList) {
                // Runs once, on the first matching rule. Seeding overTimes to overLevel lets the
                // first eligible trigger pass step three.
                if (InterAdRules.isFirstOpenOverTimes && rule.type == type) {
                    // 首次打开插屏广告
                    InterAdRules.isFirstOpenOverTimes = false
                    // 则已跳过广告次数为规则广告间隔次数
                    InterAdRules.overTimes = rule.overLevel
                }
                // 已有规则，检测是否满足规则
                if (rule.type != type) {
                    // 如果规则类型和请求类型不一致，则跳过规则
                    continue
                }
                // 第一步: 检查是否满足本次启动插屏展示次数要求,插屏广告总启动展示总次数未达到要求,return false
                if (InterAdRules.totalTimes <= rule.skipLevel) {
                    // Refusals here and in step two also count toward overLevel.
                    InterAdRules.overTimes += 1
                    Log.d("当前插屏广告展示总次数${InterAdRules.totalTimes},触发 前${rule.skipLevel}次不弹 策略, return: false")
                    return false
                } else if ((System.currentTimeMillis() - InterAdRules.lastPlayTime) / 1000 < rule.interval) {
                    // 第二步: 检查是否满足广告时间间隔内不弹要求,上次插屏广告时间到本次触发间隔时长小于interval,触发 时间间隔内不弹 策略, return: false
                    InterAdRules.overTimes += 1
                    Log.d("上次插屏广告时间到本次触发间隔时长:${(System.currentTimeMillis() - InterAdRules.lastPlayTime) / 1000}s,触发 时间间隔${rule.interval}s内不弹 策略, return: false")
                    return false
                } else {
                    // 第三步: 检查是否满足广告间隔次数内不弹要求,跳过广告次数小于广告间隔次数,触发 广告次数间隔内不弹 策略, return: false
                    if (InterAdRules.overTimes < rule.overLevel) {
                        // 检查上次插屏广告后已跳过广告次数
                        // (如果上次插屏广告后已跳过广告次数小于广告配置间隔次数,则不展示广告，并且已跳过广告次数+1)
                        // (如果上次插屏广告后已跳过广告次数大于等于广告配置间隔次数,则展示广告，并且已跳过广告次数清零)
                        Log.d("自上次插屏广告后已跳过广告次数:${InterAdRules.overTimes},触发 广告次数间隔${rule.overLevel}次不弹 策略, return: false")
                        InterAdRules.overTimes += 1
                        return false
                    } else {
                        InterAdRules.overTimes = 0
                        Log.d("本次插屏 触发符合 前${rule.skipLevel}次不弹 策略,符合 时间间隔${rule.interval}s内不弹 策略符合 广告次数间隔${rule.overLevel}次不弹 策略, return: true")
                        return true
                    }
                }
            }
        }
        Log.d("未获取到插屏策略: 默认 return: true")
        return true
    }

}
