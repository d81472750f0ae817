/*
 * Declares what the mediator module exposes and implements it by delegating to holder objects and
 * to the core component reached through ComponentLocator. Only the request manager is kept in the
 * implementation itself, built on its first request; every other accessor fetches or builds its
 * value on each call. CoreComponentProvider must have its core component before any accessor that
 * reads it runs.
 */
package ir.tapsell.mediation.di

import ir.tapsell.mediation.ad.AdFillStore
import ir.tapsell.mediation.ad.AdFillStoreLocator
import ir.tapsell.mediation.ad.request.AdRequestManager
import ir.tapsell.mediation.ad.request.AdRequestManagerHolder
import ir.tapsell.mediation.ad.waterfall.WaterfallProvider
import ir.tapsell.mediation.ad.waterfall.WaterfallProviderHolder
import ir.tapsell.mediation.adnetwork.adapter.AdapterProvider
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistryHolder
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfigProvider
import ir.tapsell.mediation.adnetwork.config.AdNetworkEnabler
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.internal.InternalServiceLocator
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.report.AdReportManager
import ir.tapsell.mediation.report.ReportManagerProvider
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.utils.ManifestReader

/**
 * What the mediator module gives the public API, its tasks and the ad network adapters.
 */
internal interface MediatorComponent : TapsellModuleComponent {
    fun requestCourier(): AdRequestManager
    fun adStateHolder(): AdFillStore
    fun waterfallProvider(): WaterfallProvider
    fun reportManager(): AdReportManager
    fun adapterProvider(): AdapterProvider
    fun adNetworkConfigProvider(): AdNetworkEnabler
    fun mediatorLifecycle(): MediatorLifecycle
    fun tapsellMoshi(): TapsellMoshi

    /**
     * Fills the task's fields after it is built instead of through a constructor, so it must be
     * called before the task uses them.
     */
    fun inject(task: AdNetworksConfigRequestTask)

    fun appManifest(): ManifestReader
}

/**
 * The mediator's parts, each built once by its holder from the core component.
 */
internal class MediatorComponentImpl : MediatorComponent {
    /**
     * The lazy delegate's default mode is synchronized, so concurrent first calls share one
     * AdRequestManager. Building it reads the core component's config at that moment, not when
     * this component is made.
     */
    private val requestCourier by lazy {
        AdRequestManager(AdRequestManagerHolder.get(), ComponentLocator.coreComponent.tapsellConfig())
    }

    override fun requestCourier(): AdRequestManager = requestCourier
    override fun adStateHolder(): AdFillStore = AdFillStoreLocator.get()
    override fun waterfallProvider(): WaterfallProvider = WaterfallProviderHolder.get()
    override fun reportManager(): AdReportManager = ReportManagerProvider.get()
    override fun adapterProvider(): AdapterProvider = AdapterRegistryHolder.get()
    /**
     * Returns the enabler from AdNetworkConfigProvider, not the provider itself.
     */
    override fun adNetworkConfigProvider(): AdNetworkEnabler = AdNetworkConfigProvider.getEnabler()
    override fun mediatorLifecycle(): MediatorLifecycle = InternalServiceLocator.get()
    override fun tapsellMoshi(): TapsellMoshi = ComponentLocator.coreComponent.tapsellMoshi()

    /**
     * Builds a new ManifestReader on every call over the core component's application info helper;
     * nothing is kept between calls.
     */
    override fun appManifest(): ManifestReader = ManifestReader(ComponentLocator.coreComponent.applicationInfoHelper())

    override fun inject(task: AdNetworksConfigRequestTask) {
        // The courier is taken from the waterfall provider's holder, so both fields come from
        // shared instances.
        task.networkCourier = waterfallProvider().networkCourier
        task.adNetworkConfigProvider = adNetworkConfigProvider()
    }
}
