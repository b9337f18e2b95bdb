/*
 * Maps a currency code to its display symbol, e.g. "INR" gives "₹"; unlisted codes come back
 * unchanged.
 */
package com.elrerel.common.constants

enum class CurrentCode(val currency: String, val symbol: String) {
    INR("INR", "₹"),
    USD("USD", "$"),
    ;

    companion object {
        fun toCode(currency: String?) = values().firstOrNull { it.currency == currency }?.symbol ?: (currency ?: "")
    }
}
