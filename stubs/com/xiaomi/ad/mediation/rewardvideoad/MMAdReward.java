// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here):
// the reward handed out when a reward video completes.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
