/*
 * Stores any object as a Gson JSON string in one private SharedPreferences file and reads it back
 * by key and class. Each access resolves the application context through AppFactory again, so the
 * platform application must be ready first. Writes use apply, so they finish asynchronously.
 */
package com.nd.slp.student.exam.utils

import android.content.Context

import com.google.gson.Gson
import com.nd.smartcan.appfactory.AppFactory

import kotlin.jvm.JvmStatic

/**
 * 以 JSON 形式将对象保存到 SharedPreferences 中.
 */
object SlpSerializablePreferencesUtil {
    private const val SP_NAME = "slp_serializable_preferences"

    private const val TAG = "SerializablePreferences"

    private val context: Context
        get() {
            val appFactory = AppFactory.instance()
            val iApfApplication = appFactory.iApfApplication
            return iApfApplication.applicationContext
        }


    @JvmStatic
    fun putObject(key: String, serializable: Any) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().let {
            it.putString(key, Gson().toJson(serializable))
            it.apply()
        }
    }

    @JvmStatic
    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).let {
            if (it.contains(key)) {
                it.getString(key, null)?.let {
                    // Gives null when the key is missing or its value is null; malformed JSON
                    // makes Gson throw.
                    return Gson().fromJson(it, classOfT)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun clear() {
        // Removes every entry in this preferences file.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
