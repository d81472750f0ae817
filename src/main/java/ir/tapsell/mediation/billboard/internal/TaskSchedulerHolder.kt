package ir.tapsell.mediation.billboard.internal

/** The timer store behind TriggerScheduler. */
internal object TaskSchedulerHolder {
    var instance: TaskScheduler2? = null
}
