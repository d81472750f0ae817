/*
 * Lazily builds a single UserConsentHandler from the core component's context, storage and
 * application info helper. Later calls return that same instance.
 */
package ir.tapsell.mediation.gdpr

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator

internal abstract class UserConsentHandlerProvider : Provider<UserConsentHandler> {
    companion object {
        private lateinit var instance: UserConsentHandler

        fun getUserConsentHandler(): UserConsentHandler {
            if (!::instance.isInitialized) {
                // The storage reuses UserConsentStorageProvider's instance when present. Otherwise
                // a new one is created and recorded there, so later lookups share it.
                instance = UserConsentHandler(
                    context = ComponentLocator.coreComponent.context(),
                    userConsentStorage = UserConsentStorageProvider.instance
                        ?: UserConsentStorage(
                            ComponentLocator.coreComponent.tapsellStorage()
                        ).also {
                            UserConsentStorageProvider.instance = it
                        },
                    applicationInfoHelper = ComponentLocator.coreComponent.applicationInfoHelper()
                )
            }
            return instance
        }
    }
}
