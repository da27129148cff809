/*
 * Immutable rule entry of four Int fields, each defaulting to -1 when not given; toString lists
 * every field by name.
 */
package com.norvira.tkg

data class InterAdRuleItem(val interval: Int = -1, val overLevel: Int = -1, val skipLevel: Int = -1, val type: Int = -1) {
    override fun toString(): String {
        return "InterAdRuleItem(interval=$interval, overLevel=$overLevel, skipLevel=$skipLevel, type=$type)"
    }
}
