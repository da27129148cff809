/*
 * Contract for a payment check that hands its verdict to a callback instead of returning it.
 */
package com.u8.sdk.rule;

import com.u8.sdk.PayParams;

public interface IPayRule {
	void check(PayParams params, IPayRuleResult handler);
}
