/*
 * Holds the core lifecycle and the mediator lifecycle together, so one object gives access to
 * both.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.CoreLifecycle

import ir.tapsell.mediation.internal.MediatorLifecycle

internal class LifecycleHolder(val coreLifecycle: CoreLifecycle, val lifecycle: MediatorLifecycle)
