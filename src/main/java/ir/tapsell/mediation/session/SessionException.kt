package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * extras is a vararg, so calling with only a message leaves it an empty array.
 */
public class SessionException(
    message: String,
    public vararg val extras: Pair<String, Any?>
) : TapsellException(message)
