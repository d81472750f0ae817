/*
 * Forwards Android activity pause and resume callbacks to AppLifecycleNotifier, each inside a
 * cpuExecutor block after a trace log naming the activity's class. The other lifecycle callbacks
 * are left empty.
 */
package ir.tapsell.mediation.session.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal class ActivityLifecycleListener(private val appLifecycleNotifier: AppLifecycleNotifier) :
  Application.ActivityLifecycleCallbacks {
  override fun onActivityPaused(activity: Activity) {
    cpuExecutor {
      // Uses the simple class name, so same-named classes from different packages log identically.
      Tlog.trace(activityLifecycleTag, "Activity ${activity.javaClass.simpleName} was paused.")
      appLifecycleNotifier.activityPaused(activity)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    cpuExecutor {
      Tlog.trace(activityLifecycleTag, "Activity ${activity.javaClass.simpleName} was resumed.")
      appLifecycleNotifier.activityResumed(activity)
    }
  }

  /**
   * Creation, start, stop, state saving and destruction are ignored; only pause and resume reach
   * the notifier.
   */
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
