// Stand-in (Firebase is not served here): the Task every Firebase stand-in returns. A plain
// play-services Task that is completed once, by the stand-in's own work, and hands its outcome to
// the listeners on the main thread (or on the executor a caller names), as Firebase does.
package com.google.firebase

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class LocalTask<R> : Task<R>() {
    private var done = false
    private var value: R? = null
    private var error: Exception? = null
    private val pending = ArrayList<Pair<Executor, () -> Unit>>()

    fun setResult(result: R) = finish(result, null)
    fun setException(e: Exception) = finish(null, e)

    private fun finish(result: R?, e: Exception?) {
        val toRun = synchronized(this) {
            if (done) return
            done = true; value = result; error = e
            ArrayList(pending).also { pending.clear() }
        }
        toRun.forEach { (ex, block) -> ex.execute { block() } }
    }

    private fun listen(executor: Executor, block: () -> Unit): LocalTask<R> {
        val now = synchronized(this) { if (!done) pending.add(executor to block); done }
        if (now) executor.execute { block() }
        return this
    }

    override fun addOnSuccessListener(l: OnSuccessListener<in R>) = addOnSuccessListener(MAIN, l)
    /**
     * Here, and for the failure and complete listeners, the activity is ignored: unlike
     * play-services, the listener outlives its stop.
     */
    override fun addOnSuccessListener(a: Activity, l: OnSuccessListener<in R>) = addOnSuccessListener(MAIN, l)
    override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in R>): LocalTask<R> =
        listen(e) { if (isSuccessful) l.onSuccess(value as R) }

    override fun addOnFailureListener(l: OnFailureListener) = addOnFailureListener(MAIN, l)
    override fun addOnFailureListener(a: Activity, l: OnFailureListener) = addOnFailureListener(MAIN, l)
    override fun addOnFailureListener(e: Executor, l: OnFailureListener): LocalTask<R> =
        listen(e) { error?.let { l.onFailure(it) } }

    override fun addOnCompleteListener(l: OnCompleteListener<R>) = addOnCompleteListener(MAIN, l)
    override fun addOnCompleteListener(a: Activity, l: OnCompleteListener<R>) = addOnCompleteListener(MAIN, l)
    override fun addOnCompleteListener(e: Executor, l: OnCompleteListener<R>): LocalTask<R> =
        listen(e) { l.onComplete(this) }

    @Synchronized override fun isComplete() = done
    @Synchronized override fun isSuccessful() = done && error == null
    override fun isCanceled() = false
    @Synchronized override fun getException() = error
    @Synchronized override fun getResult(): R {
        check(done) { "Task is not yet complete" }
        error?.let { throw RuntimeExecutionException(it) }
        return value as R
    }
    override fun <X : Throwable> getResult(type: Class<X>): R {
        error?.let { if (type.isInstance(it)) throw type.cast(it)!! }
        return getResult()
    }

    companion object {
        /** Listeners run on the main thread, as Firebase's do. */
        val MAIN = Executor { Handler(Looper.getMainLooper()).post(it) }
        /** The stand-ins' file work runs here, off the main thread. */
        val WORKER: Executor = Executors.newCachedThreadPool { r -> Thread(r, "firebase-stand-in").apply { isDaemon = true } }
    }
}
