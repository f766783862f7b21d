/*
 * Stores four ad-removal flags (lifetime, monthly, six-month, annual) in a private
 * SharedPreferences file and reports ads as removed when any one of them is true. init must run
 * before any getter or setter, because every accessor reads the lateinit preferences field. Each
 * setter writes through apply, so reads see the new value at once while the disk write finishes in
 * the background.
 */
package com.tortator.software.en30000wordwithpicture.ads.utils

import android.content.Context
import android.content.SharedPreferences

object AdsPreferences {

    private const val MODE = Context.MODE_PRIVATE
    private const val NAME = "Ads_Setting"

    /**
     * Set only by init; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Each pair is the preference key and the default returned when that key was never written,
     * which is false for all four.
     */
    private val IS_ADS_REMOVE_LIFETIME = Pair("com.tortator.en30000.xoaquangcao", false)
    private val IS_ADS_REMOVE_MONTHLY = Pair("premium_sub_month", false)
    private val IS_ADS_REMOVE_6MONTH = Pair("premium_sub_6month", false)
    private val IS_ADS_REMOVE_ANNUAL = Pair("premium_sub_annual", false)

    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * Runs the lambda's writes on one editor and then applies them together.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * True if any flag is set; for example, only the annual flag being true still gives true, and
     * evaluation stops at the first true flag.
     */
    val isAdsRemove: Boolean
        get() = isAdsRemoveLifeTime || isAdsRemoveMonthly() || isAdsRemove6Month() || isAdsRemoveAnnual()

    val isAdsRemoveLifeTime: Boolean
        get() = preferences.getBoolean(IS_ADS_REMOVE_LIFETIME.first, IS_ADS_REMOVE_LIFETIME.second)

    fun setAdsRemoveLifeTime(value: Boolean) {
        preferences.edit { it.putBoolean(IS_ADS_REMOVE_LIFETIME.first, value) }
    }

    private fun isAdsRemoveMonthly(): Boolean {
        return preferences.getBoolean(IS_ADS_REMOVE_MONTHLY.first, IS_ADS_REMOVE_MONTHLY.second)
    }

    fun setAdsRemoveMonthly(value: Boolean) {
        preferences.edit { it.putBoolean(IS_ADS_REMOVE_MONTHLY.first, value) }
    }

    private fun isAdsRemove6Month(): Boolean {
        return preferences.getBoolean(IS_ADS_REMOVE_6MONTH.first, IS_ADS_REMOVE_6MONTH.second)
    }

    fun setAdsRemove6Month(value: Boolean) {
        preferences.edit { it.putBoolean(IS_ADS_REMOVE_6MONTH.first, value) }
    }

    private fun isAdsRemoveAnnual(): Boolean {
        return preferences.getBoolean(IS_ADS_REMOVE_ANNUAL.first, IS_ADS_REMOVE_ANNUAL.second)
    }

    fun setAdsRemoveAnnual(value: Boolean) {
        preferences.edit { it.putBoolean(IS_ADS_REMOVE_ANNUAL.first, value) }
    }
}
