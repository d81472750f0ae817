/*
 * Lazily builds one shared GoogleServicesHelper the first time googleServicesHelper is read. If
 * ContextHolder is null, it fills it from CoreComponentProvider. If ApplicationInfoHelperHolder is
 * null, it fills it from that context. Otherwise it reuses whatever those holders already hold.
 * Later reads return the same helper.
 */
package ir.tapsell.mediation.core.utils

import ir.tapsell.mediation.core.di.ContextHolder
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.utils.common.di.Provider

abstract class GoogleServicesProvider : Provider<GoogleServicesHelper> {

    companion object Module {

        private lateinit var instance: GoogleServicesHelper

        val googleServicesHelper: GoogleServicesHelper
            get() {
                if (!::instance.isInitialized) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = CoreComponentProvider.instance.context
                    }
                    // Throws when no context is available, even after copying it from
                    // CoreComponentProvider.
                    val context = ContextHolder.instance
                        ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

                    if (ApplicationInfoHelperHolder.instance == null) {
                        ApplicationInfoHelperHolder.instance = ApplicationInfoHelper(context)
                    }
                    val appInfoHelper = ApplicationInfoHelperHolder.instance
                        ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

                    instance = GoogleServicesHelper(
                        context,
                        appInfoHelper,
                    )
                }
                return instance
            }
    }
}
