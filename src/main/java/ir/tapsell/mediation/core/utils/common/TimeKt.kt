/*
 * Builds Time values from a count and a unit, with a Long and an Int overload for each unit, and
 * reads the wall clock as a millisecond Time. JvmName keeps the Java class name TimeKt instead of
 * the default TimeKtKt.
 */
@file:JvmName("TimeKt")
package ir.tapsell.mediation.core.utils.common

import java.util.concurrent.TimeUnit

/**
 * Each overload only picks the TimeUnit; both count types go to Time unchanged.
 */
fun millis(time: Long) = Time(time, TimeUnit.MILLISECONDS)
fun millis(time: Int) = Time(time, TimeUnit.MILLISECONDS)
fun seconds(time: Long) = Time(time, TimeUnit.SECONDS)
fun seconds(time: Int) = Time(time, TimeUnit.SECONDS)
fun minutes(time: Long) = Time(time, TimeUnit.MINUTES)
fun minutes(time: Int) = Time(time, TimeUnit.MINUTES)
fun hours(time: Long) = Time(time, TimeUnit.HOURS)
fun hours(time: Int) = Time(time, TimeUnit.HOURS)
fun days(time: Long) = Time(time, TimeUnit.DAYS)
fun days(time: Int) = Time(time, TimeUnit.DAYS)

/** The current wall-clock time in milliseconds. */
fun nowMillis(): Long = System.currentTimeMillis()

/** The current wall-clock time. */
fun now(): Time = millis(nowMillis())
