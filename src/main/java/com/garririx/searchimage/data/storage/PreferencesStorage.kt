/*
 * Keeps app flags and counters in a private SharedPreferences file, one key per setting from the
 * companion constants. Every setter writes with apply(), so later reads see the value at once
 * while the disk write happens in the background.
 */
package com.garririx.searchimage.data.storage

import android.content.Context
import android.content.SharedPreferences

class PreferencesStorage(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)

    /**
     * Reads true until setFirstOpen stores false, and nothing here sets it back.
     */
    val firstOpen: Boolean
        get() = prefs.getBoolean(FIRST_OPEN, true)

    fun setFirstOpen() {
        prefs.edit().putBoolean(FIRST_OPEN, false).apply()
    }

    fun getVkSearchCount(): Int {
        return prefs.getInt(SEARCH_COUNT, 0)
    }

    fun setVkSearchCount(count: Int) {
        prefs.edit().putInt(SEARCH_COUNT, count).apply()
    }

    private var rateShowTimeValue: Long = System.currentTimeMillis()

    /**
     * Returns -1 until setRateShowTime has stored a value.
     */
    fun getRateShowTime(): Long {
        return prefs.getLong(RATE_SHOW_TIME, -1)
    }

    fun setRateShowTime(value: Long) {
        prefs.edit().putLong(RATE_SHOW_TIME, value).apply()
        rateShowTimeValue = value
    }

    /**
     * False until setClickedSubscription stores true under the NEED_PUSH key.
     */
    fun isClickedSubscription(): Boolean {
        return prefs.getBoolean(NEED_PUSH, false)
    }

    fun setClickedSubscription() {
        prefs.edit().putBoolean(NEED_PUSH, true).apply()
    }

    private var currentSystemLocaleCode: String? = null

    /**
     * Null when nothing is stored, including after null was passed to setCurrentSystemLocaleCode.
     */
    fun getCurrentSystemLocaleCode(): String? {
        return prefs.getString(CURRENT_SYSTEM_LOCALE_CODE, null)
    }

    fun setCurrentSystemLocaleCode(value: String?) {
        currentSystemLocaleCode = value
        prefs.edit().putString(CURRENT_SYSTEM_LOCALE_CODE, value).apply()
    }

    companion object {
        private const val FIRST_OPEN = "first"
        private const val SEARCH_COUNT = "search_count"
        private const val RATE_SHOW_TIME = "rate_show_time"
        private const val NEED_PUSH = "need_push"
        private const val CURRENT_SYSTEM_LOCALE_CODE = "CURRENT_SYSTEM_LOCALE_CODE"
    }
}
