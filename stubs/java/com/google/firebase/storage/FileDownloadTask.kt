// Stand-in for Firebase Storage's FileDownloadTask (see FirebaseStorage.kt): copies the served file
// to the destination in 8 KiB steps, reporting bytes done of the total.
package com.google.firebase.storage

import java.io.File

class FileDownloadTask internal constructor() : StorageTask<FileDownloadTask.TaskSnapshot>() {
    class TaskSnapshot(val bytesTransferred: Long, val totalByteCount: Long)

    internal fun run(source: File, destination: File, path: String) {
        if (!source.isFile) return setException(StorageException.notFound(path))
        try {
            val total = source.length()
            var done = 0L
            // written beside the destination and renamed at the end, so no reader sees half a file
            val part = File.createTempFile(destination.name, ".part", destination.parentFile)
            source.inputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        progress(TaskSnapshot(done, total))
                    }
                }
            }
            if (!part.renameTo(destination)) part.delete().also { throw java.io.IOException("cannot write $destination") }
            setResult(TaskSnapshot(done, total))
        } catch (e: Exception) {
            setException(StorageException("An unknown error occurred: $e", e))
        }
    }
}
