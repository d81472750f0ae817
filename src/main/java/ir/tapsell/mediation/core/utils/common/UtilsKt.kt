/*
 * Lowercases with fixed US locale rules, passing null through unchanged.
 */
@file:JvmName("UtilsKt")

package ir.tapsell.mediation.core.utils.common

import java.util.Locale

fun toLowerCase(string: String?): String? = string?.lowercase(Locale.US)
