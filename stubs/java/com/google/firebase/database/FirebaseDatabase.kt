// Stand-in for Firebase Realtime Database (not served here, and its servers are out of reach):
// setValue writes the value into a local JSON file, at the reference's path. The file is the system
// property `firebase.database.file`, else firebase-database.json in java.io.tmpdir.
package com.google.firebase.database

import com.google.firebase.LocalTask
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {
    fun getReference(path: String) = DatabaseReference(path.split('/').filter { it.isNotEmpty() })

    companion object {
        const val FILE_PROPERTY = "firebase.database.file"
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance() = shared

        internal val file: File
            get() = File(System.getProperty(FILE_PROPERTY) ?: File(System.getProperty("java.io.tmpdir"), "firebase-database.json").path)
    }
}

class DatabaseReference internal constructor(private val path: List<String>) {
    fun child(pathString: String) = DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?): LocalTask<Void?> = LocalTask<Void?>().also { task ->
        LocalTask.WORKER.execute {
            try {
                synchronized(FirebaseDatabase) {
                    val file = FirebaseDatabase.file
                    val root = if (file.isFile) JSONObject(file.readText()) else JSONObject()
                    var node = root
                    path.dropLast(1).forEach { key -> node = node.optJSONObject(key) ?: JSONObject().also { node.put(key, it) } }
                    // Values are kept as toString text and null as JSON null; Firebase keeps types
                    // and deletes on null.
                    node.put(path.last(), value?.toString() ?: JSONObject.NULL)
                    file.writeText(root.toString(2))
                }
                task.setResult(null)
            } catch (e: Exception) {
                task.setException(e)
            }
        }
    }
}
