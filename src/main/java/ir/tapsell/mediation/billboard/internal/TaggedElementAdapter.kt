package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Writes a timer's element owner as its tag string and reads it back.
 */
internal class TaggedElementAdapter {
    @ToJson
    fun toJson(element: TaggedElement): String = element.tag

    @FromJson
    fun fromJson(tag: String): TaggedElement = TaggedElement(tag)
}
