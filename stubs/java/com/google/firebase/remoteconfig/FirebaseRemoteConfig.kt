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
    /** The fetch interval does not matter here: each fetch reads the file. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): LocalTask<Void?> =
        LocalTask<Void?>().apply { setResult(null) }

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
                // Always true here; Firebase answers false when nothing new was activated.
                task.setResult(true)
            }
        }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(synchronized(active) { active[key] } ?: defaults[key])

    companion object {
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = shared
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigValue(private val raw: String?) {
    /**
     * Text outside the true set gives false here; Firebase throws unless it is a false word.
     * asDouble likewise gives 0.0 where Firebase throws.
     */
    fun asBoolean() = raw?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    fun asDouble() = raw?.trim()?.toDoubleOrNull() ?: 0.0
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        fun build() = FirebaseRemoteConfigSettings()
    }
}
