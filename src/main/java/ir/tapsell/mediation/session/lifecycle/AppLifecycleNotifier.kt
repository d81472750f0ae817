package ir.tapsell.mediation.session.lifecycle

import android.app.Activity
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.Relay

/**
 * Passes on the app's activity pauses and resumes, as the activity's simple class name.
 */
class AppLifecycleNotifier {
    private val pausedRelay = PublishRelay<String>()
    private val resumedRelay = PublishRelay<String>()

    fun activityPaused(activity: Activity) = pausedRelay.accept(activity.javaClass.simpleName)

    fun activityResumed(activity: Activity) = resumedRelay.accept(activity.javaClass.simpleName)

    fun onActivityPaused(): Relay<String> = pausedRelay

    fun onActivityResumed(): Relay<String> = resumedRelay
}

/**
 * The one notifier of the process; ActivityLifecycleListener feeds it.
 */
object AppLifecycleNotifier_Provider {
    private val instance = AppLifecycleNotifier()

    fun get(): AppLifecycleNotifier = instance
}
