/*
 * Implements the U8 SDK listener with every callback left empty. Login, logout, account-switch,
 * real-name, auth, payment and product-query results that reach it are therefore dropped without
 * any effect on state.
 */
package com.norvira.tkg

import com.u8.sdk.ProductQueryResult
import com.u8.sdk.U8Order
import com.u8.sdk.base.IU8SDKListener
import com.u8.sdk.verify.URealNameInfo
import com.u8.sdk.verify.UToken

class TKGU8SDKListener : IU8SDKListener {
    override fun onLogout() {
    }

    override fun onSwitchAccount() {
    }

    override fun onSwitchAccount(account: String?) {
    }

    override fun onLoginResult(token: String?) {
    }

    override fun onResult(op_code: Int, msg: String?) {
    }

    override fun onRealNameResult(realname_info: URealNameInfo?) {
    }

    override fun onAuthResult(utoken: UToken?) {
    }

    override fun onSinglePayResult(op_code: Int, order: U8Order?) {
    }

    override fun onProductQueryResult(prds: MutableList<ProductQueryResult>?) {
    }

}
