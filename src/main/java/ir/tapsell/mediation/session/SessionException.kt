package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.internal.TapsellException
import kotlin.h_2

/**
 * data is a vararg, so calling with only a message leaves it an empty array.
 */
public class SessionException(
    message: String,
    public vararg val data: h_2
) : TapsellException(message)
