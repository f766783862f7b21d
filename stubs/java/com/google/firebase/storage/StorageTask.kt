// Stand-in for Firebase Storage's StorageTask (see FirebaseStorage.kt): a task that also reports
// progress snapshots to progress listeners on the main thread.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.LocalTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

fun interface OnProgressListener<P> {
    fun onProgress(snapshot: P)
}

abstract class StorageTask<R> : LocalTask<R>() {
    private val progressListeners = CopyOnWriteArrayList<OnProgressListener<in R>>()

    protected fun progress(snapshot: R) = MAIN.execute { progressListeners.forEach { it.onProgress(snapshot) } }

    fun addOnProgressListener(l: OnProgressListener<in R>): StorageTask<R> = apply { progressListeners.add(l) }

    /**
     * Complete listeners are not overridden, so addOnCompleteListener here returns a LocalTask,
     * whereas the real StorageTask returns a StorageTask.
     */
    override fun addOnSuccessListener(l: OnSuccessListener<in R>): StorageTask<R> = apply { super.addOnSuccessListener(l) }
    override fun addOnSuccessListener(a: Activity, l: OnSuccessListener<in R>): StorageTask<R> = apply { super.addOnSuccessListener(a, l) }
    override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in R>): StorageTask<R> = apply { super.addOnSuccessListener(e, l) }
    override fun addOnFailureListener(l: OnFailureListener): StorageTask<R> = apply { super.addOnFailureListener(l) }
    override fun addOnFailureListener(a: Activity, l: OnFailureListener): StorageTask<R> = apply { super.addOnFailureListener(a, l) }
    override fun addOnFailureListener(e: Executor, l: OnFailureListener): StorageTask<R> = apply { super.addOnFailureListener(e, l) }
}
