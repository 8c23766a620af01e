/*
 * Wraps one SharedPreferences file opened by init, which must run first or the lateinit field
 * throws. Writes use apply, so they are queued without waiting for the disk.
 */
package com.caldazo.walkr.util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtils {
    private lateinit var prefs: SharedPreferences

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, def: Int): Int {
        return prefs.getInt(key, def)
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return prefs.getBoolean(key, def)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String, def: String): String {
        return prefs.getString(key, def) ?: ""
    }

    fun putStringList(key: String, values: List<String>) {
        // Stored as one comma-joined string, so an item containing a comma, such as "a,b", reads
        // back as two items.
        val joined = values.joinToString(",")
        prefs.edit().putString(key, joined).apply()
    }

    fun getStringList(key: String): List<String> {
        val str = prefs.getString(key, "") ?: ""
        // An empty stored string means an empty list, so a list holding only "" also reads back
        // empty.
        if (str.isEmpty()) {
            return ArrayList()
        }
        return str.split(",")
    }

    fun init(name: String, context: Context) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
