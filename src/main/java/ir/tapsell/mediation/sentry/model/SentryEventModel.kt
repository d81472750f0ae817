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
    @JsonClass(generateAdapter = true)
    data class TagsModel(
        @Json(name = "brand") val brand: String?,
        @Json(name = "app") val packageName: String,
        @Json(name = "engine") val engine: String,
        @Json(name = "targetSdkVersion") val targetSdkVersion: Int?,
        @Json(name = "minSdkVersion") val minSdkVersion: Int?,
        @Json(name = "level") val level: String,
        @Json(name = "os") val os: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ModulesModel(@Json(name = "Tapsell") val tapsellVersion: String)

    @JsonClass(generateAdapter = true)
    data class ContextModel(
        @Json(name = "app") val app: AppModel?,
        @Json(name = "os") val os: OsModel?,
        @Json(name = "device") val device: DeviceModel?,
        @Json(name = "user") val user: UserModel?,
    ) {
        @JsonClass(generateAdapter = true)
        data class AppModel(
            @Json(name = "name") val name: String?,
            @Json(name = "packageName") val packageName: String?,
            @Json(name = "versionName") val versionName: String?,
            @Json(name = "versionCode") val versionCode: Long?,
            @Json(name = "minSdk") val minSdk: Int?,
            @Json(name = "targetSdk") val targetSdk: Int?,
        )

        @JsonClass(generateAdapter = true)
        data class OsModel(
            @Json(name = "name") val name: String?,
            @Json(name = "version") val version: String?,
            @Json(name = "versionCode") val versionCode: Int,
            @Json(name = "rooted") val rooted: Boolean?,
        )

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
        )
    }

    @JsonClass(generateAdapter = true)
    data class UserModel(
        @Json(name = "consent_status") val consentStatus: String?,
        @Json(name = "advertising_id") val advertisingId: String?,
        @Json(name = "android_id") val androidId: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ExceptionModel(@Json(name = "values") val values: List<Item>) {
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "type") val type: String?,
            @Json(name = "value") val value: String?,
            @Json(name = "module") val module: String?,
            @Json(name = "stacktrace") val stacktrace: StackTraceModel,
        ) {
            @JsonClass(generateAdapter = true)
            data class StackTraceModel(@Json(name = "frames") val frames: List<FrameModel>) {
                @JsonClass(generateAdapter = true)
                data class FrameModel(
                    @Json(name = "filename") val filename: String?,
                    @Json(name = "module") val module: String,
                    @Json(name = "in_app") val inApp: Boolean,
                    @Json(name = "function") val function: String,
                    @Json(name = "lineno") val lineNumber: Int,
                )
            }
        }
    }
}
