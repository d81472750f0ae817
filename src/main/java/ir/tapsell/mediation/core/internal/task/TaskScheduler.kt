/*
 * Each schedule call builds its WorkRequest at once, but the enqueue, like every cancel, happens
 * only inside an action passed to coreLifecycle.waitForWorkManagerInit. These actions receive this
 * scheduler and do the WorkManager call themselves. One-time and periodic requests share the same
 * naming, constraints, input data and backoff steps.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.TapsellStorage
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Schedules the SDK's tasks as unique WorkManager work, once WorkManager is initialized. The
 * unique name is the task's id (or its class name), followed by "_" and the given suffix.
 */
internal class TaskScheduler(
    val context: Context,
    internal val coreLifecycle: CoreLifecycle,
    internal val storage: TapsellStorage,
) {
    fun scheduleTask(options: OneTimeTaskOptions, uniqueSuffix: String? = null, data: Data? = null) {
        // The unique name is also the request's tag and is put into its input data. That is why
        // both cancelTask and cancelTasksByTag can reach the work.
        val name = uniqueName(options, uniqueSuffix)
        val request = OneTimeWorkRequest.Builder(workerClass(options))
            .setConstraints(constraints(options))
            .setInputData(inputData(name, options, data))
            .addTag(name)
        // Backoff is set only when the options give both a policy and a delay; otherwise
        // WorkManager's default stays.
        backoff(options) { policy, delay -> request.setBackoffCriteria(policy, delay, TimeUnit.MILLISECONDS) }
        coreLifecycle.waitForWorkManagerInit(EnqueueOneTimeWorkAction(this, name, options, request))
    }

    fun schedulePeriodicTask(options: PeriodicTaskOptions, uniqueSuffix: String? = null, data: Data? = null) {
        val name = uniqueName(options, uniqueSuffix)
        // The repeat interval and flex time are turned into milliseconds here.
        val request = PeriodicWorkRequest.Builder(
            workerClass(options),
            options.repeatInterval().toMillis(), TimeUnit.MILLISECONDS,
            options.flexibilityTime().toMillis(), TimeUnit.MILLISECONDS,
        )
            .setConstraints(constraints(options))
            .setInputData(inputData(name, options, data))
            .addTag(name)
        backoff(options) { policy, delay -> request.setBackoffCriteria(policy, delay, TimeUnit.MILLISECONDS) }
        val policy = Ref.ObjectRef<androidx.work.ExistingPeriodicWorkPolicy>().apply {
            element = options.existingWorkPolicy()
        }
        coreLifecycle.waitForWorkManagerInit(EnqueuePeriodicWorkAction(this, name, policy, request))
    }

    /** Cancels the unique work of that name. */
    fun cancelTask(name: String) {
        coreLifecycle.waitForWorkManagerInit(CancelUniqueWorkAction(this, name))
    }

    /** Cancels all work tagged with that name. */
    fun cancelTasksByTag(tag: String) {
        coreLifecycle.waitForWorkManagerInit(CancelWorkByTagAction(this, tag))
    }

    private fun uniqueName(options: TaskOptions, suffix: String?): String {
        val base = options.taskId() ?: options.task().java.name
        // For example, with no taskId, class FooTask and suffix "a", the name is "FooTask_a" with
        // the full class name. With a null suffix the name is the base alone, so there is one
        // unique work per task.
        return if (suffix == null) base else "${base}_$suffix"
    }

    @Suppress("UNCHECKED_CAST")
    private fun workerClass(options: TaskOptions) = options.task().java as Class<out ListenableWorker>

    private fun constraints(options: TaskOptions) =
        Constraints.Builder().setRequiredNetworkType(options.networkType()).build()

    /**
     * The caller's data goes in first, so DATA_TASK_NAME and DATA_MAX_ATTEMPTS overwrite any
     * caller key with the same name.
     */
    private fun inputData(name: String, options: TaskOptions, data: Data?) = Data.Builder()
        .apply { if (data != null) putAll(data) }
        .putString(DATA_TASK_NAME, name)
        .putInt(DATA_MAX_ATTEMPTS, options.maxAttemptsCount())
        .build()

    private inline fun backoff(options: TaskOptions, set: (androidx.work.BackoffPolicy, Long) -> Unit) {
        // A null policy or a null delay returns before set is called, which leaves the request's
        // backoff untouched.
        val policy = options.backoffPolicy() ?: return
        val delay = options.backoffDelay() ?: return
        set(policy, delay.toMillis())
    }
}
