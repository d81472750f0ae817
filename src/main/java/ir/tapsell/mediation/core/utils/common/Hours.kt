/*
 * Moshi JSON qualifier, kept at runtime, marking values tagged Hours.
 */
package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Hours
