/*
 * Tracks whether the app is in the foreground: initAppState subscribes ForegroundSetter to resumes
 * and BackgroundSetter to pauses; onForeground starts false and is volatile, so every thread reads
 * its latest value.
 */
package ir.tapsell.mediation.session.lifecycle

import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.session.internal.BackgroundSetter
import ir.tapsell.mediation.session.internal.ForegroundSetter

/**
 * Whether an activity of the app is resumed.
 */
class AppState(private val appLifecycleNotifier: AppLifecycleNotifier) {
    @Volatile
    var onForeground = false

    fun initAppState() {
        appLifecycleNotifier.onActivityResumed().justDo(onNext = ForegroundSetter(this))
        appLifecycleNotifier.onActivityPaused().justDo(onNext = BackgroundSetter(this))
    }
}
