/*
 * Pairs a Time position with a callback; data-class equality compares both fields.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.Time

internal data class PositionTrigger(val position: Time,
                                    val callback: () -> Unit)
