/*
 * Supplies one shared AdLoaderDependencies, built on the first provide call and returned unchanged
 * after that. Building it fills the notifier, id registry and request cache holders in dependency
 * order, and skips any holder that is already set.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequestCache
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object AdLoaderProvider : Provider<AdLoaderDependencies> {
		var dependencies: AdLoaderDependencies? = null

		// Lazily builds the dependency chain, reusing instances already created
		override fun provide(): AdLoaderDependencies {
			if (dependencies == null) {
				val networkCourier = BillboardManagerProvider.provide()
				if (AdHolderProvider.instance == null) {
					if (BannerStoreProvider.instance == null) {
						if (AdActionsHolder.instance == null)
							AdActionsHolder.instance = AdStateNotifier()
						// Each inner holder is filled just above when empty, before the next
						// constructor reads it with a non-null assertion.
						BannerStoreProvider.instance = AdIdRegistry(AdActionsHolder.instance!!)
					}
					AdHolderProvider.instance = AdRequestCache(BannerStoreProvider.instance!!)
				}
				dependencies = AdLoaderDependencies(networkCourier, AdHolderProvider.instance!!)
			}
			return dependencies!!
		}
	}
