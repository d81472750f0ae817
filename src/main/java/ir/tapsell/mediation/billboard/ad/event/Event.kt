/*
 * Defines the ad event types. Each one carries an ad id that is serialized under the key
 * suggestionId, a Time and an id. When time or id is not given, they default to now() and a newly
 * generated id. Equality and hashing look only at id.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

sealed class Event(
        @Json(name = "suggestionId") val adId: String,

        val time: Time,
        val id: String
) {
    /**
     * These methods are final, so no subclass can change them. For example, a Click and a Failure
     * that share the id "x" are equal and fall into the same hash bucket.
     */
    final override fun equals(other: Any?): Boolean = other is Event && id == other.id
    final override fun hashCode() = id.hashCode()

    @JsonClass(generateAdapter = true)
    class Impression internal constructor(
            adId: String,
            time: Time = now(),
            id: String = IdGenerator.generateId()
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Click internal constructor(
            adId: String,
            time: Time = now(),
            id: String = IdGenerator.generateId(),
            val elementTag: String
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Failure internal constructor(
            adId: String,
            time: Time = now(),
            id: String = IdGenerator.generateId(),
            val message: String
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Closure internal constructor(
            adId: String,
            time: Time = now(),
            id: String = IdGenerator.generateId(),
            val completionState: List<Boolean>
    ) : Event(adId, time, id)
}
