/*
 * Converts DeviceInfoModel to and from a flat JSON object of 31 named fields. Reading looks names
 * up in a fixed table, and writing emits the same names in the same order. fromJson gathers each
 * value into a local nullable variable as its name arrives, then builds the model once the object
 * closes, so keys may come in any order and unknown keys are skipped. deviceOs, deviceOsVersion
 * and developmentPlatform are required: an explicit null or an absent key makes reading throw. The
 * other 28 fields are optional, and six delegate adapters taken from Moshi at construction handle
 * the individual values.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceInfoModel>() {
    /**
     * A name's position in this list is the index selectName returns, so the numbered branches in
     * fromJson depend on this order. Inserting or reordering a name means renumbering every branch
     * after it. For example, "appSetScope" is sixth and is handled by branch 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deviceOs",
            "deviceOsVersion",
            "developmentPlatform",
            "androidId",
            "appSetId",
            "appSetScope",
            "appVersionCode",
            "appVersionName",
            "packageName",
            "deviceBrand",
            "deviceModel",
            "deviceLanguage",
            "advertisingId",
            "limitAdTrackingEnabled",
            "deviceManufacturer",
            "deviceBoard",
            "deviceProduct",
            "deviceDesignName",
            "deviceDisplayName",
            "screenLayoutSize",
            "screenWidth",
            "screenHeight",
            "screenDensity",
            "faceBookAttributionId",
            "amazonFireAdvertisingId",
            "amazonFireLimitAdTracking",
            "bootloaderVersion",
            "cpuAbi",
            "imei",
            "adjustId",
            "gmsVersion",
        )

    /**
     * Non-null String adapter shared by deviceOs and developmentPlatform. The last argument names
     * only the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "deviceOs",
        )

    /**
     * Built on the primitive int type, so it yields a non-null Int. It is used only for
     * deviceOsVersion, the one required number.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "deviceOsVersion",
        )

    /**
     * Shared by every optional String field. A JSON null reads as Kotlin null here instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "androidId",
        )

    /**
     * Uses the boxed Integer type so null is allowed. It serves appSetScope, the four screen
     * fields and amazonFireLimitAdTracking.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "appSetScope",
        )

    /**
     * Boxed Long, used for appVersionCode and gmsVersion, the only two fields wider than Int.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "appVersionCode",
        )

    /**
     * Boxed Boolean, used only for limitAdTrackingEnabled. amazonFireLimitAdTracking is an Int and
     * goes through nullableIntAdapter instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "limitAdTrackingEnabled",
        )

    /**
     * Reads one JSON object and returns a fully built model. It throws a JsonDataException from
     * Util when a required field is null or missing.
     */
    override fun fromJson(reader: JsonReader): DeviceInfoModel {
        // Every slot starts as null, which also means "not seen yet". For required fields, this is
        // how a missing key is detected after the loop.
        var deviceOs: String? = null
        var deviceOsVersion: Int? = null
        var developmentPlatform: String? = null
        var androidId: String? = null
        var appSetId: String? = null
        var appSetScope: Int? = null
        var appVersionCode: Long? = null
        var appVersionName: String? = null
        var packageName: String? = null
        var deviceBrand: String? = null
        var deviceModel: String? = null
        var deviceLanguage: String? = null
        var advertisingId: String? = null
        var limitAdTrackingEnabled: Boolean? = null
        var deviceManufacturer: String? = null
        var deviceBoard: String? = null
        var deviceProduct: String? = null
        var deviceDesignName: String? = null
        var deviceDisplayName: String? = null
        var screenLayoutSize: Int? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var screenDensity: Int? = null
        var faceBookAttributionId: String? = null
        var amazonFireAdvertisingId: String? = null
        var amazonFireLimitAdTracking: Int? = null
        var bootloaderVersion: String? = null
        var cpuAbi: String? = null
        var imei: String? = null
        var adjustId: String? = null
        var gmsVersion: Long? = null
        // The reader must be at the start of an object; a JSON array or primitive here makes
        // beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options, consumes it on a match and returns
            // its index. A duplicate key runs its branch again, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key, and skipValue drops its whole
                    // value, nested objects included, leaving the reader at the next name.
                    reader.skipValue()
                }

                // For this required String, an explicit JSON null fails right here, reporting the
                // field name and the reader's path, rather than later as a missing property.
                0 -> {
                    deviceOs =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceOs",
                                "deviceOs",
                                reader,
                            )
                }

                // The same rule applies to the required integer. {"deviceOsVersion": null} throws
                // here, while an absent key gets through the loop and fails after endObject.
                1 -> {
                    deviceOsVersion =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceOsVersion",
                                "deviceOsVersion",
                                reader,
                            )
                }

                2 -> {
                    developmentPlatform =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "developmentPlatform",
                                "developmentPlatform",
                                reader,
                            )
                }

                // From here on every field is optional. A JSON null and an absent key both leave
                // the slot null, so the built model cannot tell the two cases apart.
                3 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    appSetId = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    appSetScope = nullableIntAdapter.fromJson(reader)
                }

                // appVersionCode is read as a Long, so a value such as 2147483648, which overflows
                // Int, still fits.
                6 -> {
                    appVersionCode = nullableLongAdapter.fromJson(reader)
                }

                7 -> {
                    appVersionName = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    packageName = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    deviceBrand = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    deviceModel = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    deviceLanguage = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    advertisingId = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    limitAdTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
                }

                14 -> {
                    deviceManufacturer = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    deviceBoard = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    deviceProduct = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    deviceDesignName = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    deviceDisplayName = nullableStringAdapter.fromJson(reader)
                }

                19 -> {
                    screenLayoutSize = nullableIntAdapter.fromJson(reader)
                }

                20 -> {
                    screenWidth = nullableIntAdapter.fromJson(reader)
                }

                21 -> {
                    screenHeight = nullableIntAdapter.fromJson(reader)
                }

                22 -> {
                    screenDensity = nullableIntAdapter.fromJson(reader)
                }

                23 -> {
                    faceBookAttributionId = nullableStringAdapter.fromJson(reader)
                }

                24 -> {
                    amazonFireAdvertisingId = nullableStringAdapter.fromJson(reader)
                }

                // This field is read as an Int, not a Boolean, so a JSON true here makes reading
                // fail.
                25 -> {
                    amazonFireLimitAdTracking = nullableIntAdapter.fromJson(reader)
                }

                26 -> {
                    bootloaderVersion = nullableStringAdapter.fromJson(reader)
                }

                27 -> {
                    cpuAbi = nullableStringAdapter.fromJson(reader)
                }

                28 -> {
                    imei = nullableStringAdapter.fromJson(reader)
                }

                29 -> {
                    adjustId = nullableStringAdapter.fromJson(reader)
                }

                // Index 30 is the last entry in options. No branch handles 31 or higher because
                // the table has exactly 31 names.
                30 -> {
                    gmsVersion = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace. The required checks run only after it, so an
        // object missing deviceOs is read to its end before failing.
        reader.endObject()
        // The Elvis throws enforce the three required fields in argument order. For input
        // {"deviceOs":"x","deviceOsVersion":30}, the first two pass and developmentPlatform throws
        // missingProperty.
        return DeviceInfoModel(
            deviceOs = deviceOs ?: throw Util.missingProperty("deviceOs", "deviceOs", reader),
            deviceOsVersion =
                deviceOsVersion
                    ?: throw Util.missingProperty(
                        "deviceOsVersion",
                        "deviceOsVersion",
                        reader,
                    ),
            developmentPlatform =
                developmentPlatform
                    ?: throw Util.missingProperty(
                        "developmentPlatform",
                        "developmentPlatform",
                        reader,
                    ),
            androidId = androidId,
            appSetId = appSetId,
            appSetScope = appSetScope,
            appVersionCode = appVersionCode,
            appVersionName = appVersionName,
            packageName = packageName,
            deviceBrand = deviceBrand,
            deviceModel = deviceModel,
            deviceLanguage = deviceLanguage,
            advertisingId = advertisingId,
            limitAdTrackingEnabled = limitAdTrackingEnabled,
            deviceManufacturer = deviceManufacturer,
            deviceBoard = deviceBoard,
            deviceProduct = deviceProduct,
            deviceDesignName = deviceDesignName,
            deviceDisplayName = deviceDisplayName,
            screenLayoutSize = screenLayoutSize,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            screenDensity = screenDensity,
            faceBookAttributionId = faceBookAttributionId,
            amazonFireAdvertisingId = amazonFireAdvertisingId,
            amazonFireLimitAdTracking = amazonFireLimitAdTracking,
            bootloaderVersion = bootloaderVersion,
            cpuAbi = cpuAbi,
            imei = imei,
            adjustId = adjustId,
            gmsVersion = gmsVersion,
        )
    }

    /**
     * Writes every name in the same order as options, each followed by its value through the
     * matching delegate adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value: DeviceInfoModel?,
    ) {
        // Only a non-null model can be written. Callers that may pass null must wrap this adapter
        // with nullSafe(), which writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The three required fields use the non-null adapters, matching their non-null property
        // types.
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value.deviceOs)
        writer.name("deviceOsVersion")
        intAdapter.toJson(writer, value.deviceOsVersion)
        writer.name("developmentPlatform")
        stringAdapter.toJson(writer, value.developmentPlatform)
        // When the writer's serializeNulls is off, which is Moshi's default, a null optional value
        // also makes the writer drop its name, so the key is left out of the output.
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value.androidId)
        writer.name("appSetId")
        nullableStringAdapter.toJson(writer, value.appSetId)
        writer.name("appSetScope")
        nullableIntAdapter.toJson(writer, value.appSetScope)
        writer.name("appVersionCode")
        nullableLongAdapter.toJson(writer, value.appVersionCode)
        writer.name("appVersionName")
        nullableStringAdapter.toJson(writer, value.appVersionName)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("deviceBrand")
        nullableStringAdapter.toJson(writer, value.deviceBrand)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, value.deviceModel)
        writer.name("deviceLanguage")
        nullableStringAdapter.toJson(writer, value.deviceLanguage)
        writer.name("advertisingId")
        nullableStringAdapter.toJson(writer, value.advertisingId)
        writer.name("limitAdTrackingEnabled")
        nullableBooleanAdapter.toJson(writer, value.limitAdTrackingEnabled)
        writer.name("deviceManufacturer")
        nullableStringAdapter.toJson(writer, value.deviceManufacturer)
        writer.name("deviceBoard")
        nullableStringAdapter.toJson(writer, value.deviceBoard)
        writer.name("deviceProduct")
        nullableStringAdapter.toJson(writer, value.deviceProduct)
        writer.name("deviceDesignName")
        nullableStringAdapter.toJson(writer, value.deviceDesignName)
        writer.name("deviceDisplayName")
        nullableStringAdapter.toJson(writer, value.deviceDisplayName)
        writer.name("screenLayoutSize")
        nullableIntAdapter.toJson(writer, value.screenLayoutSize)
        writer.name("screenWidth")
        nullableIntAdapter.toJson(writer, value.screenWidth)
        writer.name("screenHeight")
        nullableIntAdapter.toJson(writer, value.screenHeight)
        writer.name("screenDensity")
        nullableIntAdapter.toJson(writer, value.screenDensity)
        writer.name("faceBookAttributionId")
        nullableStringAdapter.toJson(writer, value.faceBookAttributionId)
        writer.name("amazonFireAdvertisingId")
        nullableStringAdapter.toJson(writer, value.amazonFireAdvertisingId)
        writer.name("amazonFireLimitAdTracking")
        nullableIntAdapter.toJson(writer, value.amazonFireLimitAdTracking)
        writer.name("bootloaderVersion")
        nullableStringAdapter.toJson(writer, value.bootloaderVersion)
        writer.name("cpuAbi")
        nullableStringAdapter.toJson(writer, value.cpuAbi)
        writer.name("imei")
        nullableStringAdapter.toJson(writer, value.imei)
        writer.name("adjustId")
        nullableStringAdapter.toJson(writer, value.adjustId)
        writer.name("gmsVersion")
        nullableLongAdapter.toJson(writer, value.gmsVersion)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for
     * "DeviceInfoModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("DeviceInfoModel")
            append(')')
        }
}
