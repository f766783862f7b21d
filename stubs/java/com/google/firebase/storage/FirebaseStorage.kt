// Stand-in for Firebase Storage (not served here, and its servers are out of reach): serves real
// files from a local folder. The folder is the system property `firebase.storage.dir`; without it,
// the folder `firebase-storage` on the class path, which the build assembles from
// stubs/firebase-storage (see stubs/README.md). A storage path "a/b.json" is the file
// <folder>/a/b.json; a missing file fails as a missing object does.
package com.google.firebase.storage

import java.io.File

class FirebaseStorage private constructor() {
    /** Read at each use, so a changed setting takes effect at once. */
    val root: File
        get() = File(
            System.getProperty(DIR_PROPERTY)
                ?: FirebaseStorage::class.java.classLoader?.getResource("firebase-storage")?.path
                ?: "stubs/firebase-storage"
        )
    val reference: StorageReference get() = StorageReference(this, "")
    fun getReference(location: String) = reference.child(location)

    companion object {
        const val DIR_PROPERTY = "firebase.storage.dir"
        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance() = shared
    }
}
