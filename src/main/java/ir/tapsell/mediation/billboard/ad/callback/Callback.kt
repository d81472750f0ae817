/*
 * Models a billboard ad's tracking callbacks as a closed set of kinds: impression, failure,
 * closure, click and custom. Every kind carries the same five JSON fields, which are held in the
 * sealed base. The private constructor limits subclasses to the nested ones, and only Custom adds
 * a field.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

public sealed class Callback private constructor(
  @Json(name = "tag") val tag: String,
  @Json(name = "url") val url: String,
  @Json(name = "tryCount") val tryCount: Int,
  @Json(name = "successReport") val successReport: Boolean,
  @Json(name = "failureReport") val failureReport: Boolean,
) {
  /**
   * Subclass parameters are plain constructor arguments forwarded to the base, so each JSON
   * property is stored once, on Callback.
   */
  @JsonClass(generateAdapter = true)
  public class Impression(
    tag: String,
    url: String,
    tryCount: Int,
    successReport: Boolean,
    failureReport: Boolean,
  ) : Callback(tag, url, tryCount, successReport, failureReport)

  @JsonClass(generateAdapter = true)
  public class Failure(
    tag: String,
    url: String,
    tryCount: Int,
    successReport: Boolean,
    failureReport: Boolean,
  ) : Callback(tag, url, tryCount, successReport, failureReport)

  @JsonClass(generateAdapter = true)
  public class Closure(
    tag: String,
    url: String,
    tryCount: Int,
    successReport: Boolean,
    failureReport: Boolean,
  ) : Callback(tag, url, tryCount, successReport, failureReport)

  @JsonClass(generateAdapter = true)
  public class Click(
    tag: String,
    url: String,
    tryCount: Int,
    successReport: Boolean,
    failureReport: Boolean,
  ) : Callback(tag, url, tryCount, successReport, failureReport)

  /**
   * triggerTime is non-null with no default, so a Custom payload without it cannot be built.
   */
  @JsonClass(generateAdapter = true)
  public class Custom(
    tag: String,
    url: String,
    tryCount: Int,
    successReport: Boolean,
    failureReport: Boolean,
    @Json(name = "triggerTime") val triggerTime: TriggerTime,
  ) : Callback(tag, url, tryCount, successReport, failureReport)
}
