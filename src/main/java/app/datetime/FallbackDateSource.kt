package app.datetime

import app.rename2.MediaItem2
import java.time.Instant

/**
 * The last date source: the item's last-modified time, which every item has.
 */
class FallbackDateSource {
    fun dateOf(item: MediaItem2): Instant = item.lastModified
}
