/*
 * Supplies a Moshi adapter for List<Event>, building the parameterized type at runtime because
 * List::class alone carries no element type.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.TapsellMoshi

internal class EventListAdapterProvider(private val moshi: TapsellMoshi) :
    () -> JsonAdapter<List<Event>> {
    override fun invoke(): JsonAdapter<List<Event>> {
        return moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    }
}
