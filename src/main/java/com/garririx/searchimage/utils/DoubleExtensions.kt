/*
 * Formats a Double for display with a new locale-aware NumberFormat on every call, so callers
 * share no formatter state.
 */
package com.garririx.searchimage.utils

import java.text.NumberFormat

/**
 * Formats in the default locale with at most digits decimals; grouping adds thousands
 * separators, and fixedDigits keeps trailing zeros, so 3.3 with (false, 2, true) gives "3.30"
 * ("3,30" in a Russian locale).
 */
fun Double.format(grouping: Boolean, digits: Int, fixedDigits: Boolean): String =
    NumberFormat.getInstance().apply {
        isGroupingUsed = grouping
        maximumFractionDigits = digits
        // With fixedDigits false the minimum is 0, so in an English locale 2.0 with (false, 2,
        // false) gives "2" and 2.456 gives "2.46".
        minimumFractionDigits = if (fixedDigits) digits else 0
    }.format(this)
