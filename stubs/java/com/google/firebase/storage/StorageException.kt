// Stand-in for Firebase Storage's StorageException (see FirebaseStorage.kt).
package com.google.firebase.storage

/**
 * Carries no error code, unlike Firebase's.
 */
class StorageException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        fun notFound(path: String) = StorageException("Object does not exist at location: $path")
    }
}
