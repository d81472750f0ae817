// Library parts of this merged class use the libraries' own classes, several of which are
// internal to their library (KeyMapping, KeyCommand, MappedKeys, datastore's State, the
// ScatterMap slot members, TextFieldSelectionManager): they are reached the way the shrinker
// left them merged here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")

package app.core

import android.app.Service
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.EmptyGroup
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as DataState
import androidx.datastore.core.UnInitialized
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.media3.common.Metadata
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.profileinstaller.ProfileInstallReceiver
import app.util.localizeDigits
import calendar.CalendarSystem
import calendar.Calendars
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ObjectConstructor
import com.lorvavo.app.AppServiceComponentBuilder
import com.lorvavo.app.CombinedComponent
import com.lorvavo.app.GeneratedApplicationBase
import com.lorvavo.app.SingletonComponentImpl
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.Preconditions
import format.CalendarFormatter
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.NULL
import naming.Language
import naming.MediaItem
import naming.NamingSettings
import ticker.TickerConfig
import ticker.TickerState

/**
 * Holds one value whose type depends on how the holder was built, and each method casts value to
 * the type it needs. A method therefore works only on a holder built for it: the latch listeners
 * need kind 9, the heap methods kind 16, the map methods kind 20, readMetadata kind 21, formatDate
 * the Calendars constructor and readShortAt the ByteArray constructor.
 */
class ValueHolder(@JvmField var value: Any?, @JvmField val kind: Int) :
    KeyMapping,
    OnCanceledListener,
    OnFailureListener,
    OnSuccessListener<Any?>,
    ObjectConstructor<Any>,
    AppServiceComponentBuilder,
    ComponentSupplier {

    /**
     * The Boolean is not used and value starts as null; service() is one method here that fills
     * it.
     */
    constructor(kind: Int, x: Boolean) : this(null, kind)

    /**
     * Stores a TickerState built from the config's period and delay, in that argument order, under
     * kind 6, which toString reports as TickerFactory.
     */
    constructor(config: TickerConfig) : this(null, 6) {
        val delay = config.delay
        val paramHandler = config.period
        value = TickerState(paramHandler, delay)
    }

    /**
     * Picks the initial value from kind; any kind not listed gets an AtomicInteger starting at 0,
     * so this constructor never leaves value null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // The flow starts at UnInitialized, which updateState always replaces with the first
            // state it is given.
            2 -> value = MutableStateFlow<DataState<Any?>>(UnInitialized as DataState<Any?>)
            // A latch of count 1: the first onSuccess, onFailure or onCanceled releases waiters,
            // and later calls change nothing.
            9 -> value = CountDownLatch(1)
            14 -> {
                // Chooses the helper class by the running SDK level: 28 and above use the API28
                // helper, lower levels use the API19 one.
                value = if (Build.VERSION.SDK_INT >= 28) {
                    DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
                } else {
                    DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19()
                }
            }
            15 -> value = Handler(Looper.getMainLooper())
            16 -> value = ArrayList<Any>()
            19 -> value = SparseArray<Any>(10)
            20 -> {
                val emptyGroup = EmptyGroup
                value = MutableScatterMap<Any?, Any?>()
            }
            // Ten bytes, the fixed header length that readMetadata peeks into on each pass.
            21 -> value = ParsableByteArray(10)
            else -> value = AtomicInteger(0)
        }
    }

    constructor(calendars: Calendars) : this(calendars, 23)

    /**
     * Wraps the array without copying, reads multi-byte values big-endian and caps reads at i
     * bytes; an i larger than bs.size makes limit throw IllegalArgumentException.
     */
    constructor(bs: ByteArray, i: Int) : this(null, 24) {
        value = ByteBuffer.wrap(bs).order(ByteOrder.BIG_ENDIAN)
            .limit(i)
    }

    /**
     * Checks modifier combinations in a fixed order: Shift+Ctrl, then Ctrl, then Shift, then Alt.
     * Only the first matching combination is tried, and any key it leaves unmapped falls through
     * to the KeyMapping held in value.
     */
    override fun map(event: KeyEvent): KeyCommand? {
        val o: KeyCommand? = if (event.isShiftPressed && event.isCtrlPressed) {
            val key = Key(event.nativeKeyEvent.keyCode)

            if (key == MappedKeys.DirectionLeft) {
                KeyCommand.SELECT_LEFT_WORD
            } else if (key == MappedKeys.DirectionRight) {
                KeyCommand.SELECT_RIGHT_WORD
            } else if (key == MappedKeys.DirectionUp) {
                KeyCommand.SELECT_PREV_PARAGRAPH
            } else if (key == MappedKeys.DirectionDown) {
                KeyCommand.SELECT_NEXT_PARAGRAPH
            } else {
                null
            }
        } else if (event.isCtrlPressed) {
            val key = Key(event.nativeKeyEvent.keyCode)

            if (key == MappedKeys.DirectionLeft) {
                KeyCommand.LEFT_WORD
            } else if (key == MappedKeys.DirectionRight) {
                KeyCommand.RIGHT_WORD
            } else if (key == MappedKeys.DirectionUp) {
                KeyCommand.PREV_PARAGRAPH
            } else if (key == MappedKeys.DirectionDown) {
                KeyCommand.NEXT_PARAGRAPH
            } else if (key == MappedKeys.H) {
                KeyCommand.DELETE_PREV_CHAR
            } else if (key == MappedKeys.Delete) {
                KeyCommand.DELETE_NEXT_WORD
            } else if (key == MappedKeys.Backspace) {
                KeyCommand.DELETE_PREV_WORD
            } else if (key == MappedKeys.Backslash) {
                KeyCommand.DESELECT
            } else {
                null
            }
        } else if (event.isShiftPressed) {
            val key = Key(event.nativeKeyEvent.keyCode)

            if (key == MappedKeys.MoveHome) {
                KeyCommand.SELECT_LINE_LEFT
            } else if (key == MappedKeys.MoveEnd) {
                KeyCommand.SELECT_LINE_RIGHT
            } else {
                null
            }
        } else if (event.isAltPressed) {
            val key = Key(event.nativeKeyEvent.keyCode)

            if (key == MappedKeys.Backspace) {
                KeyCommand.DELETE_FROM_LINE_START
            } else if (key == MappedKeys.Delete) {
                KeyCommand.DELETE_TO_LINE_END
            } else {
                null
            }
        } else {
            null
        }

        // The delegate receives the whole event, so it sees the same modifiers.
        return o ?: (value as KeyMapping).map(event)
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    /**
     * service() must run first so that value holds the Service; every call returns a new
     * CombinedComponent.
     */
    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(value as Service, Service::class.java)
        // Nothing is injected into services, so the service component is the memberless one.
        return CombinedComponent()
    }

    /**
     * Sift-up insert into the list used as a heap. A parent moves down whenever it is smaller than
     * i, so index 0 ends up holding the largest value. Adding 5 to [3] puts 5 at index 1, moves 3
     * from parent index 0 into index 1 and writes 5 at index 0, giving [5, 3].
     */
    fun addToMinHeap(i: Int) {
        val heap = value as MutableList<Int>

        // Skips the insert only when i equals the first or the last element; a duplicate elsewhere
        // is added again, and pollMin copes by removing every copy of the top value.
        if (heap.isEmpty() || heap[0] != i && heap[heap.size - 1] != i) {
            var length = heap.size

            // Grows the list by one so that the loop can move parents down into the new last slot
            // before i lands in its final place.
            heap.add(i)
            while (length > 0) {
                // The parent of slot length is (length + 1) / 2 - 1, so slots 1 and 2 map to 0 and
                // slots 3 and 4 map to 1.
                val k = (length + 1).ushr(1) - 1
                val `is` = heap[k]

                if (i <= `is`) {
                    break
                }
                heap[length] = `is`
                length = k
            }
            heap[length] = i
        }
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Stores [v] under [k]. If another value is already stored under [k], both values are
     * kept together in a set; an identical value is stored only once.
     */
    fun putOrMerge(k: Any?, v: Any?) {
        val map = value as MutableScatterMap<Any?, Any?>

        // A negative result marks an absent key, and its bitwise inverse is the slot to fill; zero
        // or more is the slot already holding the key.
        val h = map.findInsertIndex(k)
        val e = h < 0
        val existing = if (e) null else map.values[h]
        var newValue = v
        // A stored set gains v, a different single value becomes a set of both, and the identical
        // object leaves the entry unchanged. The first test is identity but the set tests
        // equality, so an equal but distinct v yields a set holding one element. A stored null is
        // treated like an absent value, and v replaces it.
        if (existing != null) {
            if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any?>).add(v)
                newValue = existing
            } else if (existing !== v) {
                val set: MutableScatterSet<Any?> = MutableScatterSet()
                set.add(existing)
                set.add(v)
                newValue = set
            } else {
                newValue = existing
            }
        }
        if (e) {
            // Writes the key and value straight into the slot arrays at the inverted index.
            val i = h.inv()
            map.keys[i] = k
            map.values[i] = newValue
        } else {
            map.values[h] = newValue
        }
    }

    /**
     * Builds a file name from the capture time. The parts are an optional prefix, the date in each
     * enabled calendar, an optional time, an optional weekday and an optional suffix, joined with
     * underscores and followed by the source file's extension.
     */
    fun formatDate(item: MediaItem, capturedAt: Instant, settings: NamingSettings): String {
        val resolved = settings.resolved()

        val enabled = resolved.enabledCalendars
        // With no enabled calendars, only Shamsi is used. Otherwise enabled systems follow
        // calendarOrder, then come enabled ones missing from that order in their own iteration
        // order; for example, order [A, B, C] with enabled C, D, A gives [A, C, D].
        val systems = if (enabled.isEmpty()) {
            listOf(CalendarSystem.Shamsi)
        } else {
            val list = ArrayList<CalendarSystem>()

            for (system in resolved.calendarOrder) {
                if (enabled.contains(system))
                    list.add(system)
            }
            val list2 = ArrayList<CalendarSystem>()

            for (system in enabled) {
                if (!list.contains(system))
                    list2.add(system)
            }
            list + list2
        }
        val converted = Calendars.convertAll(value as Calendars, capturedAt, systems)

        // The first converted date supplies the hour, minute and second, and its system decides
        // whether a weekday is added.
        val first = converted.firstOrNull() ?: throw IllegalStateException("No calendar converter available for the enabled systems")

        val parts = ArrayList<String>()
        val prefix = resolved.prefix
        // Blank prefixes are dropped entirely; others are added trimmed, so " trip " becomes
        // "trip".
        if (!prefix.isBlank()) {
            parts.add(prefix.trim())
        }

        val formatter = CalendarFormatter(this, resolved.dateFormat, resolved)
        parts.add(converted.joinToString(resolved.calendarSeparator, transform = formatter))

        // Uses the enum ordinal: 0 adds no time, 1 adds hour and minute, 2 adds seconds too, and
        // any later constant throws. With separator "-" and 9:05:30, style 2 gives 09-05-30.
        val style = resolved.timeStyle.ordinal
        when (style) {
            0 -> {
            }

            else -> {
                val minute = first.minute
                val hour = first.hour
                val separator = resolved.timeSeparator
                when (style) {
                    1 -> parts.add(localizeNumber(hour) + separator + localizeNumber(minute))
                    2 -> parts.add(
                        localizeNumber(hour) + separator + localizeNumber(minute) + separator + localizeNumber(first.second)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // The weekday comes from capturedAt in the device's default zone, and each day maps to a
        // fixed name string; it is added only when enabled and when the first calendar is Shamsi.
        if (resolved.includeWeekday && first.system == CalendarSystem.Shamsi) {
            val dayOfWeek = capturedAt.atZone(ZoneId.systemDefault()).dayOfWeek
            val dayName = when (dayOfWeek) {
                DayOfWeek.SATURDAY -> "\u0634\u0646\u0628\u0647"
                DayOfWeek.SUNDAY -> "\u06cc\u06a9\u200c\u0634\u0646\u0628\u0647"
                DayOfWeek.MONDAY -> "\u062f\u0648\u0634\u0646\u0628\u0647"
                DayOfWeek.TUESDAY -> "\u0633\u0647\u200c\u0634\u0646\u0628\u0647"
                DayOfWeek.WEDNESDAY -> "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647"
                DayOfWeek.THURSDAY -> "\u067e\u0646\u062c\u200c\u0634\u0646\u0628\u0647"
                DayOfWeek.FRIDAY -> "\u062c\u0645\u0639\u0647"
            }
            parts.add(dayName)
        }
        val suffix = resolved.suffix
        if (!suffix.isBlank()) {
            parts.add(suffix.trim())
        }
        // Digit localization for Persian runs over the whole joined name, prefix and suffix
        // included, before the extension is appended, so the extension keeps its own digits.
        var baseName = parts.joinToString("_")
        if (resolved.language == Language.Persian) {
            baseName = localizeDigits(baseName)
        }
        // Takes the text after the last dot, lowercased with the root locale: IMG_1.JPG gives jpg,
        // while a name without a dot gives an empty string and no extension is appended.
        val extension = item.fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return if (extension.isNotEmpty()) "$baseName.$extension" else baseName
    }

    /**
     * Writes a byte to the parcel.
     *
     * @param b The byte value to put in the parcel.
     */
    fun writeByte2(b: Byte) {
        (value as Parcel).writeByte(b)
    }

    /**
     * Each call builds a fresh SingletonComponentImpl around the application held in value.
     */
    override fun get(): Any {
        val applicationContextModule = ApplicationContextModule(value as GeneratedApplicationBase)

        return SingletonComponentImpl(
            applicationContextModule
        )
    }

    /**
     * Calls the held no-argument constructor. InstantiationException and failures inside the
     * constructor become RuntimeException, and IllegalAccessException becomes AssertionError.
     */
    override fun construct(): Any {
        val ctor = value as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke $ctor with no args",
                e,
            )
        } catch (e: InvocationTargetException) {
            // Expose exception thrown by constructor even if it is a checked exception.
            throw RuntimeException(
                "Failed to invoke $ctor with no args",
                e.targetException,
            )
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Writes a single float value to the parcel.
     *
     * @param f The float value to put in the parcel.
     */
    fun writeFloat2(f: Float) {
        (value as Parcel).writeFloat(f)
    }

    /**
     * Writes a TextUnit as a type byte (0 for Unspecified, 1 for Sp, 2 for Em), followed by the
     * float only when the type is specified. 14.sp writes byte 1 then 14f, while Unspecified
     * writes the single byte 0, so a reader must check the byte before reading a float.
     */
    fun writeCompressedLong(v: TextUnit) {
        val high = v.type
        val isUnspecified = high == TextUnitType.Unspecified

        var header = 0
        if (!isUnspecified) {
            if (high == TextUnitType.Sp) {
                header = 1
            } else if (high == TextUnitType.Em) {
                header = 2
            }
        }

        writeByte2(header.toByte())
        if (v.type != TextUnitType.Unspecified) {
            writeFloat2(v.value)
        }
    }

    companion object {
        /**
         * Pads to at least two characters with leading zeros: 7 gives 07, 12 stays 12, and -5
         * stays -5 because it is already two characters long.
         */
        @JvmStatic
        fun localizeNumber(i: Int): String =
            i.toString().padStart(2, '0')
    }

    /**
     * Reads the current state of the flow created for kind 2.
     */
    val state: DataState<Any?>
        get() {
            return (value as MutableStateFlow<DataState<Any?>>).value
        }

    /**
     * Absolute big-endian read of two bytes at i. The bound uses remaining(), which equals the
     * limit while the position stays at 0, and nothing here moves it. With a limit of 10, i = 8
     * reads bytes 8 and 9, while i = 9 returns -1; a stored 0xFFFF also reads as -1.
     */
    fun readShortAt(i: Int): Short {
        val buffer = value as ByteBuffer
        return if (buffer.remaining() - i >= 2) buffer.getShort(i) else -1
    }

    fun noOp() {
    }

    /**
     * Maps the result code to a name for the log; codes not listed, such as 9, log an empty
     * message.
     */
    fun onResultReceived(resultCode: Int, data: Serializable?) {
        val resultMessage =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        // Codes 6, 7 and 8 log as errors with data as the throwable, so for them data must be a
        // Throwable or null; all other codes log at debug level. Every code is then passed to the
        // receiver.
        if (resultCode == 8 ||
            resultCode == 7 ||
            resultCode == 6
        ) {
            Log.e("ProfileInstaller", resultMessage, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Peeks the consecutive ID3 tags at the start of [input], decodes the first one and leaves
     * the peek position after all of them.
     *
     * @param input The input from which data is peeked.
     * @param framePredicate Passed to the ID3 parser.
     * @return The [Metadata] of the first tag, or null.
     */
    fun readMetadata(input: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        // Reuses the 10-byte buffer from kind 21 for every header, so only one tag header is held
        // at a time.
        val id3Header = value as ParsableByteArray
        var metadata: Metadata? = null
        var totalSize = 0
        while (true) {
            try {
                input.peekFully(id3Header.data, 0, 10)
            } catch (e: EOFException) {
                // No more data to peek.
                break
            }
            id3Header.setPosition(0)
            // The first three header bytes are compared with a fixed constant, and any mismatch
            // ends the scan.
            val tag = id3Header.readUnsignedInt24()
            if (tag != 4801587) {
                // Not an ID3 tag.
                break
            }
            // Skips the three bytes between the marker and the size field.
            id3Header.skipBytes(3)
            val framesSize = id3Header.readSynchSafeInt()
            // The size field excludes the 10-byte header, so frames of 1000 bytes make a 1010-byte
            // tag.
            val tagSize = framesSize + 10
            // Only the first tag is read fully and decoded; later tags are stepped over by
            // advancing the peek position. An end of input inside a tag's frames is not caught
            // here and propagates to the caller.
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(
                    id3Header.data,
                    0,
                    id3Data,
                    0,
                    10
                )
                input.peekFully(
                    id3Data, 10, framesSize
                )
                metadata = Id3Decoder(framePredicate).decode(id3Data, tagSize)
            } else {
                input.advancePeekPosition(framesSize)
            }
            totalSize += tagSize
        }
        // Rewinds the peek position and then moves it past all the counted tags, leaving the read
        // position untouched.
        input.resetPeekPosition()
        input.advancePeekPosition(totalSize)
        return metadata
    }

    /**
     * Removes one value under key, either from a set (dropping the key once the set empties) or as
     * a single value equal to value. Returns true only when something was removed; a missing key
     * or a stored null gives false.
     */
    fun removeEntry(key: Any?, value: Any?): Boolean {
        val map = this.value as MutableScatterMap<Any?, Any?>
        val oldValue = map.get(key) ?: return false
        if (oldValue is MutableScatterSet<*>) {
            val result = (oldValue as MutableScatterSet<Any?>).remove(value)
            if (result && oldValue.isEmpty()) {
                map.remove(key)
            }
            return result
        } else if (oldValue == value) {
            map.remove(key)
            return true
        }
        return false
    }

    /**
     * Removes the provided value from every entry; entries that are left without a value are removed.
     */
    fun removeValue(value: Any?) {
        // Walks the map's control bytes in groups of eight slots, one Long per group.
        val map = this.value as MutableScatterMap<Any?, Any?>
        val metadata = map.metadata
        val last = metadata.size - 2
        if (last >= 0) {
            var i = 0
            while (true) {
                var group = metadata[i]
                // Skip groups without any occupied slot.
                if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                    // Slots to visit in this group: 8 for every group before the last and 7 for
                    // the last, since (i - last).inv() ushr 31 is 1 only when i equals last.
                    val count = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until count) {
                        // Only slots whose control byte is below 128 are processed; shifting the
                        // group right by 8 after each slot brings the next byte into place.
                        if ((group and 0xFFL) < 128L) {
                            val slot = (i shl 3) + j
                            val key = map.keys[slot]
                            val o = map.values[slot]
                            // A set loses value, but its entry goes only once the set is empty. A
                            // single value is matched by identity, unlike removeEntry, which
                            // compares with equals.
                            val removed: Boolean =
                                if (o is MutableScatterSet<*>) {
                                    (o as MutableScatterSet<Any?>).remove(value)
                                    o.isEmpty()
                                } else {
                                    o === value
                                }
                            if (removed) {
                                map.removeValueAt(slot)
                            }
                        }
                        group = group shr 8
                    }
                    // A group of fewer than eight slots can only be the last one, so the walk ends
                    // there.
                    if (count != 8) {
                        return
                    }
                }
                if (i == last) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Removes and returns the value at index 0, which is the largest because addToMinHeap keeps
     * parents at least as large as their children. Every copy of that value is removed, and an
     * empty list throws IllegalStateException.
     */
    fun pollMin(): Int {
        val heap = value as MutableList<Int>

        val size = heap.size

        if (size <= 0) {
            error("Set is empty")
        }

        val min = heap[0]
        while (!heap.isEmpty() && heap[0] == min) {
            // Moves the last element to the root and sifts it down, swapping with the larger child
            // while that child is larger. For [5, 5, 3], both fives are removed and [3] remains.
            heap[0] = heap.last()
            heap.removeAt(heap.size - 1)
            // Heapify
            val length = heap.size
            val half = heap.size ushr 1
            var i = 0
            while (i < half) {
                val heapI = heap[i]
                val heapR = (i + 1) * 2
                val heapL = heapR - 1
                val heapLKey = heap[heapL]
                if (heapR < length) {
                    val heapRKey = heap[heapR]
                    if (heapRKey > heapLKey) {
                        if (heapRKey > heapI) {
                            heap[i] = heapRKey
                            heap[heapR] = heapI
                            i = heapR
                            continue
                        }
                        break
                    }
                }
                if (heapLKey <= heapI) {
                    break
                }
                heap[i] = heapLKey
                heap[heapL] = heapI
                i = heapL
            }
        }
        return min
    }

    /**
     * Stores the service for build() and returns this same builder, so service() must precede
     * build().
     */
    override fun service(service: Service): ServiceComponentBuilder {
        value = service
        return this
    }

    /**
     * Compare-and-set loop that retries when another thread changes the flow between the read and
     * the write. UnInitialized and ReadException are always replaced, and Final is never replaced.
     * Data is replaced only by a higher version: a current version 3 is replaced by version 5 but
     * kept against version 3. Any other state throws.
     */
    fun updateState(newState: DataState<Any?>) {
        var cell: MutableStateFlow<Any?>
        var current: Any?
        var next: Any?
        do {
            cell = value as MutableStateFlow<Any?>
            current = cell.value
            next = current as DataState<Any?>?
            if (if (next is ReadException<*>) false else next != UnInitialized) {
                if (next !is Data<*>) {
                    if (next !is Final<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    if (newState.version > next.version) {
                        next = newState
                    }
                }
            } else {
                next = newState
            }

            // The cell holds null as a marker value.
            val nullMarker = NULL
            if (current == null) current = nullMarker
            if (next == null) next = nullMarker
        } while (!cell.compareAndSet(current, next))
    }

    override fun toString(): String {
        when (kind) {
            // Kind 6 is the ticker holder built from a TickerConfig.
            6 -> {
                return "TickerFactory"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Updates the selection of the held [TextFieldSelectionManager] and switches it to cursor mode
     * when the resulting range is collapsed, to selection mode otherwise.
     *
     * The manager keeps updateSelection and setHandleState private; its mouse selection observer
     * runs this same update (from the manager's current value, which is what `position` holds)
     * on a start of selection (`isShiftPressed`) or a drag.
     */
    fun setSelectionMode(
        position: TextFieldValue,
        startIndex: Long,
        isShiftPressed: Boolean,
        previousSelection: SelectionAdjustment
    ) {
        val observer = (value as TextFieldSelectionManager).mouseSelectionObserver
        if (isShiftPressed) {
            observer.onStart(Offset(startIndex), previousSelection)
        } else {
            observer.onDrag(Offset(startIndex), previousSelection)
        }
    }
}
