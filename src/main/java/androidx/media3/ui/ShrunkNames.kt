package androidx.media3.ui

// The shrunk names app.dispatch.UiTaskRunnable uses for media3 ui views (kinds 19 and else).
typealias a_2 = DefaultTimeBar
typealias j_2 = PlayerControlView
