/*
 * Describes one crash or log event as the nested JSON object of the envelope's event item; each
 * @Json name is the key written, and the nested data classes mirror the JSON tree of tags,
 * modules, contexts and exception frames. Each companion invoke takes the parameter names the
 * event builder uses and maps them onto the JSON-bound properties, some under different names. A
 * call whose named arguments use those names can only resolve to invoke, not to the constructor.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A crash or log event as the crash report envelope carries it.
 */
@JsonClass(generateAdapter = true)
data class SentryEventModel(
    @Json(name = "platform") val platform: String,
    @Json(name = "level") val level: String,
    @Json(name = "release") val release: String,
    @Json(name = "tags") val tags: TagsModel,
    @Json(name = "message") val message: String?,
    @Json(name = "modules") val modules: ModulesModel,
    @Json(name = "contexts") val contexts: ContextModel,
    @Json(name = "extra") val extra: Map<String, Any?>,
    @Json(name = "exception") val exception: ExceptionModel?,
) {
    /**
     * The names SentryEventReporter builds the models with.
     */
    internal companion object {
        /**
         * Only context differs from the property name contexts; the first six arguments pass
         * through by position, so their order must match the property order.
         */
        operator fun invoke(
            platform: String, level: String, release: String, tags: TagsModel, message: String?,
            modules: ModulesModel, context: ContextModel, extra: Map<String, Any?>, exception: ExceptionModel?,
        ) = SentryEventModel(platform, level, release, tags, message, modules, contexts = context, extra = extra, exception = exception)
    }

    /**
     * Event tags as flat values; brand, targetSdkVersion, minSdkVersion and os may be null.
     */
    @JsonClass(generateAdapter = true)
    data class TagsModel(
        @Json(name = "brand") val brand: String?,
        @Json(name = "app") val packageName: String,
        @Json(name = "engine") val engine: String,
        @Json(name = "targetSdkVersion") val targetSdkVersion: Int?,
        @Json(name = "minSdkVersion") val minSdkVersion: Int?,
        @Json(name = "level") val level: String,
        @Json(name = "os") val os: String?,
    ) {
        internal companion object {
            /**
             * Renames on the way in: platform becomes engine, device becomes brand and
             * mainOSVersion becomes os, so TagsModel(platform = "android", device = "x", ...)
             * yields JSON with "engine": "android" and "brand": "x".
             */
            operator fun invoke(
                platform: String, level: String, device: String?, mainOSVersion: String?,
                minSDKVersion: Int?, targetSDKVersion: Int?, packageName: String,
            ) = TagsModel(
                brand = device, packageName = packageName, engine = platform, targetSdkVersion = targetSDKVersion,
                minSdkVersion = minSDKVersion, level = level, os = mainOSVersion,
            )
        }
    }

    /**
     * The modules object carries one entry, keyed "Tapsell", holding tapsellVersion.
     */
    @JsonClass(generateAdapter = true)
    data class ModulesModel(@Json(name = "Tapsell") val tapsellVersion: String) {
        internal companion object {
            /**
             * tapsell_core is stored as tapsellVersion, so ModulesModel(tapsell_core = v) writes
             * {"Tapsell": v}.
             */
            operator fun invoke(tapsell_core: String) = ModulesModel(tapsellVersion = tapsell_core)
        }
    }

    /**
     * App, OS, device and user context; each of the four parts may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ContextModel(
        @Json(name = "app") val app: AppModel?,
        @Json(name = "os") val os: OsModel?,
        @Json(name = "device") val device: DeviceModel?,
        @Json(name = "user") val user: UserModel?,
    ) {
        internal companion object {
            /**
             * userModel is the only renamed argument; it fills user.
             */
            operator fun invoke(app: AppModel?, os: OsModel?, device: DeviceModel?, userModel: UserModel?) =
                ContextModel(app, os, device, user = userModel)
        }

        @JsonClass(generateAdapter = true)
        data class AppModel(
            @Json(name = "name") val name: String?,
            @Json(name = "packageName") val packageName: String?,
            @Json(name = "versionName") val versionName: String?,
            @Json(name = "versionCode") val versionCode: Long?,
            @Json(name = "minSdk") val minSdk: Int?,
            @Json(name = "targetSdk") val targetSdk: Int?,
        ) {
            internal companion object {
                /**
                 * version and buildNumber fill versionName and versionCode; appName, minSdkVersion
                 * and targetSdkVersion fill name, minSdk and targetSdk.
                 */
                operator fun invoke(
                    appName: String?, packageName: String?, version: String?, buildNumber: Long?,
                    minSdkVersion: Int?, targetSdkVersion: Int?,
                ) = AppModel(appName, packageName, versionName = version, versionCode = buildNumber, minSdk = minSdkVersion, targetSdk = targetSdkVersion)
            }
        }

        /**
         * versionCode is the only non-null field, so every OS context carries it.
         */
        @JsonClass(generateAdapter = true)
        data class OsModel(
            @Json(name = "name") val name: String?,
            @Json(name = "version") val version: String?,
            @Json(name = "versionCode") val versionCode: Int,
            @Json(name = "rooted") val rooted: Boolean?,
        ) {
            internal companion object {
                /**
                 * buildNumber and isRooted become versionCode and rooted.
                 */
                operator fun invoke(name: String?, version: String?, buildNumber: Int, isRooted: Boolean?) =
                    OsModel(name, version, versionCode = buildNumber, rooted = isRooted)
            }
        }

        /**
         * simulator is the one required field; every other device detail may be null.
         */
        @JsonClass(generateAdapter = true)
        data class DeviceModel(
            @Json(name = "brand") val brand: String?,
            @Json(name = "model") val model: String?,
            @Json(name = "family") val family: String?,
            @Json(name = "architecture") val architecture: String?,
            @Json(name = "manufacturer") val manufacturer: String?,
            @Json(name = "orientation") val orientation: String?,
            @Json(name = "memory_size") val memorySize: Long?,
            @Json(name = "free_memory") val freeMemory: Long?,
            @Json(name = "low_memory") val lowMemory: Boolean?,
            @Json(name = "simulator") val simulator: Boolean,
            @Json(name = "screen_density") val screenDensity: Int?,
            @Json(name = "screen_dpi") val screenDpi: String?,
            @Json(name = "screen_resolution") val screenResolution: String?,
        ) {
            internal companion object {
                /**
                 * Positional for brand, model and family, then named: arch becomes architecture,
                 * simple becomes simulator and screenDPI becomes screenDpi; the others keep their
                 * names.
                 */
                operator fun invoke(
                    brand: String?, model: String?, family: String?, arch: String?, manufacturer: String?,
                    orientation: String?, memorySize: Long?, freeMemory: Long?, lowMemory: Boolean?,
                    simple: Boolean, screenDensity: Int?, screenDPI: String?, screenResolution: String?,
                ) = DeviceModel(
                    brand, model, family, architecture = arch, manufacturer = manufacturer, orientation = orientation,
                    memorySize = memorySize, freeMemory = freeMemory, lowMemory = lowMemory, simulator = simple,
                    screenDensity = screenDensity, screenDpi = screenDPI, screenResolution = screenResolution,
                )
            }
        }
    }

    /**
     * User context; all three ids may be null and are written under snake_case keys.
     */
    @JsonClass(generateAdapter = true)
    data class UserModel(
        @Json(name = "consent_status") val consentStatus: String?,
        @Json(name = "advertising_id") val advertisingId: String?,
        @Json(name = "android_id") val androidId: String?,
    ) {
        internal companion object {
            /**
             * device_id is stored as androidId, so it is written under "android_id"; the other two
             * map by position onto consentStatus and advertisingId.
             */
            operator fun invoke(user_consent_status: String?, advertising_id: String?, device_id: String?) =
                UserModel(consentStatus = user_consent_status, advertisingId = advertising_id, androidId = device_id)
        }
    }

    /**
     * The exception part holds a list of items, each with its own stack trace.
     */
    @JsonClass(generateAdapter = true)
    data class ExceptionModel(@Json(name = "values") val values: List<Item>) {
        /**
         * type, value and module may be null, but stacktrace is required.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "type") val type: String?,
            @Json(name = "value") val value: String?,
            @Json(name = "module") val module: String?,
            @Json(name = "stacktrace") val stacktrace: StackTraceModel,
        ) {
            @JsonClass(generateAdapter = true)
            data class StackTraceModel(@Json(name = "frames") val frames: List<FrameModel>) {
                /**
                 * One stack frame; only filename may be null.
                 */
                @JsonClass(generateAdapter = true)
                data class FrameModel(
                    @Json(name = "filename") val filename: String?,
                    @Json(name = "module") val module: String,
                    @Json(name = "in_app") val inApp: Boolean,
                    @Json(name = "function") val function: String,
                    @Json(name = "lineno") val lineNumber: Int,
                ) {
                    /**
                     * The reporter names the frame's class function and its method method.
                     */
                    internal companion object {
                        /**
                         * The function argument fills module and method fills function, so
                         * FrameModel(filename = "A.kt", function = "a.B", inApp = true, method =
                         * "run", lineNO = 12) writes "module": "a.B", "function": "run", "lineno":
                         * 12.
                         */
                        operator fun invoke(filename: String?, function: String, inApp: Boolean, method: String, lineNO: Int) =
                            FrameModel(filename, module = function, inApp = inApp, function = method, lineNumber = lineNO)
                    }
                }
            }
        }
    }
}
