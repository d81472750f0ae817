/*
 * Turns a picture Uri into a new framed bitmap. render runs on the given dispatcher and calls
 * decodeOriented. That method reads the size, decodes a downsampled copy and applies the EXIF
 * orientation. render then hands the upright bitmap to drawFrame and recycles it afterwards.
 * drawFrame takes padding and colors from the FrameStyle, sizing every border from the photo's
 * shorter side, then draws the photo, any style overlay and the trimmed text as right-to-left
 * lines in the bottom strip. Failures travel back as LoadFailure and ImageFailure values with
 * Persian messages rather than as exceptions.
 */
package app.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.exifinterface.media.ExifInterface
import app.rename2.Alignment
import app.framedate.FrameConfig
import app.rename2.FrameStyle
import com.lorvavo.app.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Context serves the content resolver and the font resource; the dispatcher is used only by
 * render.
 */
class FrameRenderer(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Fixed palette shared by all styles; each style takes its background and text color from it,
     * and gold is used only for the Fitilmoon outline.
     */
    companion object {
        // ----- رنگ‌های پالت -----
        private val ivoryColor = Color.rgb(252, 250, 247)
        private val creamColor = Color.rgb(251, 248, 242)
        private val charcoalColor = Color.rgb(20, 20, 22)
        private val blackColor = Color.rgb(15, 15, 17)
        private val warmWhiteColor = Color.rgb(253, 250, 242)
        private val darkPlumColor = Color.rgb(40, 35, 50)
        private val lightBeigeColor = Color.rgb(240, 235, 228)
        private val brownColor = Color.rgb(120, 88, 30)
        private val goldColor = Color.rgb(184, 138, 39)
    }

    /**
     * Loads the picture at uri upright and draws the frame from config on the IO dispatcher. Every
     * failure, running out of memory included, comes back as ImageFailure.
     */
    suspend fun render(uri: Uri, config: FrameConfig): ImageResult = withContext(ioDispatcher) {
        try {
            when (val loadResult = decodeOriented(uri)) {
                is LoadSuccess -> {
                    val bitmap = loadResult.bitmap
                    val framedBitmap = drawFrame(bitmap, config)
                    // The source is freed once the framed copy exists; drawFrame must return a new
                    // bitmap, or the result would be recycled too.
                    bitmap.recycle()
                    ImageSuccess(framedBitmap)
                }
                is LoadFailure -> ImageFailure(loadResult.reason)
            }
        } catch (e: OutOfMemoryError) {
            ImageFailure("حافظه برای ساخت فریم کافی نیست")
        } catch (t: Throwable) {
            ImageFailure(t.message ?: t::class.java.simpleName)
        }
    }

    /**
     * Returns the picture upright with its longest side at most 4096 px, opening the stream three
     * times: once for bounds, once for pixels, once for EXIF.
     */
    private fun decodeOriented(source: Uri): LoadResult {
        val resolver = context.contentResolver

        // inJustDecodeBounds fills outWidth and outHeight without allocating any pixels.
        val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            val boundsStream = resolver.openInputStream(source)
                ?: return LoadFailure("استریم عکس قابل خواندن نیست (provider null)")
            boundsStream.use { stream ->
                BitmapFactory.decodeStream(stream, null, boundsOptions)
            }
        } catch (t: Throwable) {
            return LoadFailure("خطای باز کردن عکس: ${t.message ?: t::class.java.simpleName}")
        }

        val width = boundsOptions.outWidth
        val height = boundsOptions.outHeight
        // Zero or negative sizes mean BitmapFactory could not read the header, so no pixel decode
        // is attempted.
        if (width <= 0 || height <= 0) {
            return LoadFailure(
                "ابعاد عکس نامعتبر — احتمالاً فایل خراب یا فرمت ناشناخته"
            )
        }

        val maxSide = max(width, height)
        var sampleSize = 1
        // Doubles sampleSize until the long side fits 4096 px; a 10000 px side gives 10000, then
        // 5000, then 2500 at sampleSize 4.
        while (maxSide / sampleSize > 4096) sampleSize *= 2

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decoded = try {
            // A fresh stream is needed because the bounds pass consumed the first one; a null
            // stream or a null decode result both end as a LoadFailure.
            resolver.openInputStream(source)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, decodeOptions)
            } ?: return LoadFailure("دیکد عکس برگشت null")
        } catch (t: Throwable) {
            return LoadFailure("خطای دیکد عکس: ${t.message ?: t::class.java.simpleName}")
        }

        // Orientation falls back to 1, upright, when there is no stream, no tag or any read error.
        val orientation = runCatching {
            resolver.openInputStream(source)?.use { stream ->
                ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            } ?: 1
        }.getOrDefault(1)

        val matrix = Matrix()
        // Builds the matrix for EXIF orientations 2 to 8, which are mirrors, quarter turns and
        // their mixes; 1 and unknown values keep the bitmap as decoded.
        val needsRotation = when (orientation) {
            2 -> { matrix.postScale(-1f, 1f); true }
            3 -> { matrix.postRotate(180f); true }
            4 -> { matrix.postScale(1f, -1f); true }
            5 -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f); true }
            6 -> { matrix.postRotate(90f); true }
            7 -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f); true }
            8 -> { matrix.postRotate(270f); true }
            else -> false
        }

        if (!needsRotation) {
            return LoadSuccess(decoded)
        }

        // With filter on, the rotated or mirrored copy is resampled smoothly; quarter turns swap
        // width and height.
        val transformed = Bitmap.createBitmap(
            decoded, 0, 0, decoded.width, decoded.height, matrix, true
        )
        // createBitmap can hand back the same bitmap, which must stay alive because it is the one
        // returned.
        if (transformed != decoded) decoded.recycle()
        return LoadSuccess(transformed)
    }

    /**
     * Builds a larger bitmap with the style's borders, copies the photo in, then adds overlays and
     * text; original itself is not changed.
     */
    private fun drawFrame(original: Bitmap, config: FrameConfig): Bitmap {
        val width = original.width
        val height = original.height

        val topPadding: Int
        val bottomPadding: Int
        val leftPadding: Int
        val rightPadding: Int
        val backgroundColor: Int
        val textColor: Int

        val style = config.style
        // Borders scale with the shorter side, so a 3000 x 4000 photo in Polaroid gets 120 px
        // sides and top and a 600 px bottom, giving a 3240 x 4720 canvas.
        val sizeUnit = minOf(width, height).toFloat()
        val padSideFactor = 0.04f
        val padBottomFactor = 0.20f

        // Each branch sets all six padding and color values, so a new FrameStyle needs its own
        // branch here.
        when (style) {
            FrameStyle.Polaroid -> {
                leftPadding = (sizeUnit * padSideFactor).toInt()
                rightPadding = leftPadding
                bottomPadding = (sizeUnit * padBottomFactor).toInt()
                topPadding = leftPadding
                backgroundColor = creamColor
                textColor = darkPlumColor
            }
            // WhiteBottomStrip, the default, is White's older name.
            FrameStyle.White, FrameStyle.WhiteBottomStrip -> {
                bottomPadding = (sizeUnit * 0.13f).toInt()
                topPadding = 0; leftPadding = 0; rightPadding = 0
                backgroundColor = ivoryColor
                textColor = darkPlumColor
            }
            FrameStyle.Black -> {
                bottomPadding = (sizeUnit * 0.13f).toInt()
                topPadding = 0; leftPadding = 0; rightPadding = 0
                backgroundColor = charcoalColor
                textColor = lightBeigeColor
            }
            FrameStyle.White2 -> {
                leftPadding = (sizeUnit * 0.05f).toInt()
                rightPadding = leftPadding
                bottomPadding = (sizeUnit * 0.13f).toInt()
                topPadding = leftPadding
                backgroundColor = ivoryColor
                textColor = darkPlumColor
            }
            FrameStyle.Black2 -> {
                leftPadding = (0.05f * sizeUnit).toInt()
                rightPadding = leftPadding
                bottomPadding = (sizeUnit * 0.13f).toInt()
                topPadding = leftPadding
                backgroundColor = charcoalColor
                textColor = lightBeigeColor
            }
            // Negative also gets a top strip, which holds the upper row of film holes drawn below.
            FrameStyle.Negative -> {
                topPadding = (0.10f * sizeUnit).toInt()
                bottomPadding = (sizeUnit * 0.13f).toInt()
                leftPadding = 0; rightPadding = 0
                backgroundColor = blackColor
                textColor = lightBeigeColor
            }
            FrameStyle.Fitilmoon -> {
                leftPadding = (0.025f * sizeUnit).toInt()
                rightPadding = leftPadding
                bottomPadding = (sizeUnit * 0.10f).toInt()
                topPadding = leftPadding
                backgroundColor = warmWhiteColor
                textColor = brownColor
            }
            FrameStyle.PadMinimal -> {
                bottomPadding = (sizeUnit * 0.07f).toInt()
                topPadding = 0; leftPadding = 0; rightPadding = 0
                backgroundColor = ivoryColor
                textColor = darkPlumColor
            }
        }

        // The canvas grows by the padding only; the photo is drawn at its decoded size, never
        // scaled.
        val canvasWidth = width + leftPadding + rightPadding
        val canvasHeight = height + topPadding + bottomPadding
        val result = createBitmap(canvasWidth, canvasHeight)
        val canvas = Canvas(result)
        canvas.drawColor(backgroundColor)

        if (style == FrameStyle.Polaroid) {
            // ℹ️ سایه برای Polaroid
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.argb(40, 0, 0, 0)
            }
            // The offset is 0.5% of the shorter side, 15 px for 3000 px; because the shadow is
            // drawn before the photo, only the slivers to the right and below stay visible.
            val shadowOffsetPx = (minOf(width, height) * 0.005f)
            canvas.drawRect(
                /* left   = */ (leftPadding + shadowOffsetPx),
                /* top    = */ (topPadding + shadowOffsetPx),
                /* right  = */ (leftPadding + width + shadowOffsetPx),
                /* bottom = */ (topPadding + height + shadowOffsetPx),
                shadowPaint
            )
        }

        // A null paint draws the pixels unmodified at the padding offset.
        canvas.drawBitmap(
            original,
            leftPadding.toFloat(),
            topPadding.toFloat(),
            null
        )

        // ℹ️ overlay استایل‌ها
        when (style) {
            FrameStyle.Negative -> {
                val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.argb(255, 30, 30, 30)
                }
                // Holes are 45% of the top strip high and 1.4 times that wide, and eight of them
                // split the canvas width into nine equal gaps; a 3000 x 4000 photo has a 300 px
                // strip, 135 x 189 px holes and gaps of about 165.3 px.
                val holeSize = topPadding * 0.45f
                val holeWidth = holeSize * 1.4f
                val holeCount = 8
                val holeSpacing = (canvasWidth - holeCount * holeWidth) / (holeCount + 1)

                // Top holes
                val holeYTop = (topPadding - holeSize) / 2f
                // The top row is centered in the top strip, 82.5 px down in that example.
                for (holeIndex in 0 until holeCount) {
                    val holeX = holeSpacing + holeIndex * (holeWidth + holeSpacing)
                    canvas.drawRoundRect(
                        RectF(holeX, holeYTop, holeX + holeWidth, holeYTop + holeSize),
                        holeSize * 0.18f,
                        holeSize * 0.18f,
                        holePaint
                    )
                }
                // Bottom holes
                val holeYBot = (canvasHeight - bottomPadding) + (bottomPadding - holeSize) / 2f - holeSize * 0.2f
                // The bottom row is centered in the bottom strip and then lifted by 20% of the
                // hole height; with a 390 px strip that is 127.5 minus 27, so 100.5 px below the
                // photo.
                for (holeIndex in 0 until holeCount) {
                    val holeX = holeSpacing + holeIndex * (holeWidth + holeSpacing)
                    canvas.drawRoundRect(
                        RectF(holeX, holeYBot, holeX + holeWidth, holeYBot + holeSize),
                        holeSize * 0.18f,
                        holeSize * 0.18f,
                        holePaint
                    )
                }
            }
            FrameStyle.Fitilmoon -> {
                // The line width is 0.5% of the canvas's shorter side, never under 2 px, and the
                // line is inset by 40% of the side border so it runs inside that border.
                val strokeWidth = maxOf(minOf(canvasWidth, canvasHeight) * 0.005f, 2f)
                val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = goldColor
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = strokeWidth
                }
                val inset = leftPadding * 0.4f
                canvas.drawRect(
                    inset,
                    inset,
                    canvasWidth - inset,
                    canvasHeight - inset,
                    strokePaint
                )
            }
            else -> Unit
        }

        // ℹ️ ترکیب متن بالا و پایین
        val topText = config.topText.trim()
        // Both fields are trimmed at their ends; when both are present they become two lines, top
        // first, and when both are empty no text is drawn.
        val bottomText = config.bottomText.trim()
        val combinedText = when {
            topText.isNotEmpty() && bottomText.isNotEmpty() -> "$topText\n$bottomText"
            topText.isNotEmpty() -> topText
            bottomText.isNotEmpty() -> bottomText
            else -> ""
        }

        // Text goes only into the bottom strip; a strip that rounds down to 0 px, as on very small
        // images, skips the text entirely.
        if (!combinedText.isBlank() && bottomPadding > 0) {
            // ℹ️ منطق فقط-زیر

            val textYTop = canvasHeight - bottomPadding
            // 4% of the canvas width is kept clear on each side, and the wrap width never drops
            // below 1.
            val horizontalPadding = (canvasWidth * 0.04f).toInt()
            val textWidth = maxOf(canvasWidth - horizontalPadding * 2, 1)

            // Counts newline-separated lines, including any newlines inside either text.
            val ratio = combinedText.count { it == '\n' } + 1
            // ℹ️ تک‌خط بزرگ‌تر، چندخط کوچک‌تر
            val heightFraction = if (ratio <= 1) 0.32f else 0.22f
            // ℹ️ محدود کردن textScale بین 0.5 و 2.4
            val scaleF = config.textScale.coerceIn(0.5f, 2.4f)
            // The text size is a share of the strip: with a 520 px strip, one line and scale 1 it
            // is 0.32 x 520 = 166.4 px, while two lines give 114.4 px.
            val effectiveTextSize: Float = heightFraction * bottomPadding * scaleF

            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                // ℹ️ بارگذاری یک‌باره فونت ضخیم، با فونت پیش‌فرض در صورت خطا
                if (!FontCache.loaded) {
                    // The flag is checked again inside the lock so only the first caller loads the
                    // font; a failed or null load falls back to bold sans serif, and typeface is
                    // assigned before loaded is set.
                    synchronized(FontCache) {
                        if (!FontCache.loaded) {
                            val font = runCatching {
                                ResourcesCompat.getFont(context, R.font.dana_bold)
                            }.getOrNull()
                            FontCache.typeface = font ?: Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                            FontCache.loaded = true
                        }
                    }
                }
                typeface = FontCache.typeface!!
                textSize = effectiveTextSize
            }

            // Text direction is forced to RTL, where ALIGN_NORMAL means the right edge and
            // ALIGN_OPPOSITE the left, so Right and Left map crosswise.
            val layoutAlignment = when (config.alignment) {
                Alignment.Center -> Layout.Alignment.ALIGN_CENTER
                Alignment.Right -> Layout.Alignment.ALIGN_NORMAL
                Alignment.Left -> Layout.Alignment.ALIGN_OPPOSITE
            }

            // This local builder captures the text, wrap width and alignment, so the shrink step
            // rebuilds with identical settings and only a new size: 1.05 line spacing and no extra
            // font padding.
            fun buildTextLayout(textPaint: TextPaint): StaticLayout =
                StaticLayout.Builder.obtain(combinedText, 0, combinedText.length, textPaint, textWidth)
                    .setAlignment(layoutAlignment)
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1.05f)
                    .setTextDirection(TextDirectionHeuristics.RTL)
                    .build()

            var staticLayout = buildTextLayout(textPaint)

            // ℹ️ auto-shrink
            val maxAllowedHeight = bottomPadding * 0.92f
            // Text taller than 92% of the strip is shrunk once in proportion: a 600 px layout in a
            // 520 px strip is scaled by 478.4 / 600, about 0.80, and then rewrapped.
            if (staticLayout.height > maxAllowedHeight) {
                val scaleDown = maxAllowedHeight / staticLayout.height
                textPaint.textSize *= scaleDown
                staticLayout = buildTextLayout(textPaint)
            }

            // ℹ️ vertical centering + horizontal start inset
            val textX = horizontalPadding.toFloat()
            // Centers the layout in the strip; if it is still taller than the strip, it starts at
            // the strip's top rather than overlapping the photo.
            val textY = textYTop + maxOf((bottomPadding - staticLayout.height) / 2f, 0f)
            // The translate applies only to the text draw and is undone by restore.
            canvas.save()
            canvas.translate(textX, textY)
            staticLayout.draw(canvas)
            canvas.restore()
        }

        return result
    }
}
