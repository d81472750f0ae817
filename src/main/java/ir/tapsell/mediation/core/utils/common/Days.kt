package ir.tapsell.mediation.core.utils.common

import l4.t_2

/**
 * Retained at runtime, so reflection can read this annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@t_2
annotation class Days
