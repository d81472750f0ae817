package ir.tapsell.mediation.core.internal

/**
 * The SDK's executors: one thread for its own work, a few for I/O, and the main thread.
 */
internal object ThreadPools {
    val cpuExecutor: TapsellExecutor by lazy { TapsellExecutor("cpu thread") }
    val ioExecutor: TapsellExecutor by lazy { TapsellExecutor("io thread", 4) }
    val uiExecutor: UiThreadExecutor by lazy { UiThreadExecutor() }
}
