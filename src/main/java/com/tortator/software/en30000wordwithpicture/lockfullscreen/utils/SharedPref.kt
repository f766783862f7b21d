/*
 * Persists one boolean in a private preferences file whose name and key are the same string
 * resource, and reads return false until a value is written.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.utils

import android.content.Context

import com.tortator.software.en30000wordwithpicture.R

class SharedPref(private val mContext: Context) {
    private val isLocking =
        mContext.getSharedPreferences(mContext.getString(R.string.is_locking), Context.MODE_PRIVATE)

    fun getIsLocking(): Boolean{
        return isLocking.getBoolean(mContext.getString(R.string.is_locking), false)
    }

    fun setIsLocking(status: Boolean?){
        // A null status throws before anything is saved, and apply writes in the background.
        isLocking.edit().putBoolean(mContext.getString(R.string.is_locking), status!!).apply()
    }
}
