/*
 * Request body that streams its delegate's bytes through gzip as they are written.
 */
package ir.tapsell.mediation.core.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestBody(private val delegate: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * The compressed size is unknown in advance, so -1 leaves the length unset.
     */
    override fun contentLength(): Long = -1

    override fun isOneShot(): Boolean = delegate.isOneShot()

    override fun writeTo(sink: BufferedSink) {
        GzipSink(sink).buffer().use { delegate.writeTo(it) }
    }
}
