// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage.kt): a path in the local
// storage folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.LocalTask
import java.io.File

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file get() = File(storage.root, path)

    fun child(pathString: String) =
        StorageReference(storage, (path + "/" + pathString).split('/').filter { it.isNotEmpty() }.joinToString("/"))

    /** The object's address: a file: Uri of the served file, which MediaPlayer and Picasso open. */
    val downloadUrl: LocalTask<Uri>
        get() = LocalTask<Uri>().also { task ->
            LocalTask.WORKER.execute {
                if (file.isFile) task.setResult(Uri.fromFile(file)) else task.setException(StorageException.notFound(path))
            }
        }

    /** Copies the object into destinationFile off the main thread, reporting progress. */
    fun getFile(destinationFile: File): FileDownloadTask =
        FileDownloadTask().also { task -> LocalTask.WORKER.execute { task.run(file, destinationFile, path) } }

    override fun toString() = "gs://local/$path"
}
