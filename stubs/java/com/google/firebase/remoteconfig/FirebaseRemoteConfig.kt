// Stand-in for Firebase Remote Config (not served here, and its servers are out of reach). A fetch
// reads the local file named by the system property `firebase.remoteconfig.file` (Java properties:
// key=value per line) and activates its values; without that file the fetch fails, as it does
// offline, and every key answers the in-app defaults (setDefaultsAsync), else false / 0 / "".
package com.google.firebase.remoteconfig

import com.google.firebase.LocalTask
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): LocalTask<Void?> {
        this.settings = settings
        return LocalTask<Void?>().apply { setResult(null) }
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): LocalTask<Void?> {
        defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        return LocalTask<Void?>().apply { setResult(null) }
    }

    /** Completes with true when the file's values were activated. */
    fun fetchAndActivate(): LocalTask<Boolean> = LocalTask<Boolean>().also { task ->
        LocalTask.WORKER.execute {
            val name = System.getProperty(FILE_PROPERTY)
            val file = name?.let { File(it) }
            if (file == null || !file.isFile) {
                task.setException(FirebaseRemoteConfigException("Fetch failed: no config at ${name ?: "-D$FILE_PROPERTY"}"))
            } else {
                val props = Properties().apply { file.reader().use { load(it) } }
                synchronized(active) { active.clear(); props.forEach { (k, v) -> active[k.toString()] = v.toString() } }
                task.setResult(true)
            }
        }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(synchronized(active) { active[key] } ?: defaults[key])

    fun getBoolean(key: String) = getValue(key).asBoolean()
    fun getDouble(key: String) = getValue(key).asDouble()
    fun getLong(key: String) = getValue(key).asLong()
    fun getString(key: String) = getValue(key).asString()

    companion object {
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = shared
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigValue(private val raw: String?) {
    fun asString() = raw ?: ""
    fun asBoolean() = raw?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    fun asDouble() = raw?.trim()?.toDoubleOrNull() ?: 0.0
    fun asLong() = raw?.trim()?.toDoubleOrNull()?.toLong() ?: 0L
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        var fetchTimeoutInSeconds = 60L
        fun setMinimumFetchIntervalInSeconds(s: Long) = apply { minimumFetchIntervalInSeconds = s }
        fun setFetchTimeoutInSeconds(s: Long) = apply { fetchTimeoutInSeconds = s }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
