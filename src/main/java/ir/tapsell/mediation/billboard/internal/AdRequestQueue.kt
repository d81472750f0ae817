package ir.tapsell.mediation.billboard.internal

import java.util.LinkedList

/**
 * The mediation request ids of one billboard load, oldest first, and the listener told about each.
 */
internal class AdRequestQueue(
    val requestIds: LinkedList<String>,
    val adRequestListener: MediationRequestListener,
)
