/*
 * Callback that receives a payment check's pass or fail verdict along with the parameters that
 * were checked.
 */
package com.u8.sdk.rule;

import com.u8.sdk.PayParams;

public interface IPayRuleResult {
	public void onResult(boolean isPass, PayParams params);
}
