/*
 * Starts the mediator module in two stages. preInitialize looks up the Core, Sentry and Clock
 * components and checks the manifest's app key. It registers the mediator component only when the
 * key is valid and throws otherwise. postInitialize then wires proxies, configs, waterfall
 * fetching, ad fills and report posting, and completes the post-init stage. It reads the lateinit
 * mediatorComponent, so it needs preInitialize to have run first; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ir.tapsell.mediation

import android.content.Context
import ir.tapsell.mediation.ad.NewAdFillHandler
import ir.tapsell.mediation.ad.waterfall.ScheduleWaterfallFetchAction
import ir.tapsell.mediation.ad.waterfall.WaterfallProviderLocator
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfigProvider
import ir.tapsell.mediation.adnetwork.config.ConfigFetchCallback
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.minutes
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.di.ComponentHolder
import ir.tapsell.mediation.di.clock
import ir.tapsell.mediation.di.proxyManager
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.di.MediatorComponentImpl
import ir.tapsell.mediation.internal.MediatorSubComponents
import ir.tapsell.mediation.proxy.ProxyListLoader
import ir.tapsell.mediation.report.FillReportBuilder
import ir.tapsell.mediation.report.ReportBoolTaskScheduler
import ir.tapsell.mediation.report.ReportFillHandler
import ir.tapsell.mediation.report.ReportFlushTaskScheduler
import ir.tapsell.mediation.report.ReportManagerProvider
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.tasks.ReportPosterTaskOptions
import ir.tapsell.mediation.utils.ManifestUtils
import java.net.ProxySelector

internal class MediatorInitializer : TapsellComponentInitializer() {
	/**
	 * Assigned in preInitialize before the key check, so it is set even when that check then
	 * throws.
	 */
	lateinit var mediatorComponent: MediatorComponentImpl

	override fun getSubComponents(): List<ComponentDescriptor> {
		return MediatorSubComponents.DESCRIPTORS
	}

	override fun preInitialize(context: Context) {
		// Each lookup throws ComponentNotAvailableException naming the missing component, so
		// ComponentHolder is filled only when all three exist.
		val core = TapsellInternals.getComponent(CoreComponent::class.java)
			?: throw ComponentNotAvailableException("Core")
		val sentry = TapsellInternals.getComponent(SentryComponent::class.java)
			?: throw ComponentNotAvailableException("Sentry")
		val clock = TapsellInternals.getComponent(ClockComponent::class.java)
			?: throw ComponentNotAvailableException("Clock")
		ComponentHolder.core = core
		ComponentHolder.sentry = sentry
		ComponentHolder.clock = clock

		mediatorComponent = MediatorComponentImpl()
		val mediationAppId = ManifestUtils.getMediationAppKey(
			mediatorComponent.appManifest().mediationKey
		)

		// A missing key is logged and thrown, so nothing is registered.
		if (mediationAppId == null) {
			Tlog.warn(
				ir.tapsell.mediation.core.LogTag.T_TAPSELL,
				"Unable to find mediation app key in application manifest"
			)
			throw TapsellManifestException("Unable to find mediation app key in application manifest")
		}

		// The key is either 24 hex characters or a UUID.
		if (!mediationAppId.isBlank() && (mediationAppId.matches("^[a-fA-F0-9]{24}$".toRegex())
				|| mediationAppId.matches("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$".toRegex()))) {
			// Only a matching key is stored and registered; e.g. a 23-character hex string, or a
			// UUID missing one hyphen, falls to the else branch and throws.
			SetMediationAppIdFunction.invoke(mediationAppId)
			mediatorComponent.tapsellMoshi().enhance(SaveSuccess)
			TapsellInternals.registerComponent(
				"Mediator", MediatorComponent::class.java, mediatorComponent
			)
			TapsellInternals.registerPlatform("android")
		} else {
			Tlog.warn(
				ir.tapsell.mediation.core.LogTag.T_TAPSELL,
				"Invalid mediation app key provided in application manifest"
			)
			throw TapsellManifestException("Invalid mediation app key provided in application manifest")
		}
	}

	override fun postInitialize(context: Context) {
		val proxyRouter = mediatorComponent.proxyManager()
		// ProxyListLoader is registered for config updates whatever the proxyEnabled flag says.
		proxyRouter.config.onConfigUpdate(ProxyListLoader(proxyRouter))
		// The router becomes the process-wide default only when proxyEnabled is true (false if
		// unset) and at least one proxy is already known.
		if (proxyRouter.config.getBoolean("proxyEnabled", false)) {
			if (!proxyRouter.proxies.isEmpty()) {
				try {
					// The previous default is kept as the fallback before it is replaced; it may
					// be null, which HasDefault records.
					proxyRouter.fallbackSelector = ProxySelector.getDefault()
					Tlog.trace(
						LogTag.T_PROXY,
						"Setting proxy selector.",
						"HasDefault" to (proxyRouter.fallbackSelector != null),
						"Proxies" to proxyRouter.proxies.toString()
					)
					ProxySelector.setDefault(proxyRouter)
				} catch (ex: Exception) {
					// Failures are only logged, so startup carries on.
					Tlog.error(
						LogTag.T_PROXY,
						"Error trying to set default proxy selector",
						ex
					)
				}
			}
		}

		val sentryManager = SentryDataProviderLocator.provider()
		sentryManager.sentry.registerDataProvider(sentryManager)

		mediatorComponent.clock().initialize()

		val configManager = AdNetworkConfigProvider.provide()

		// Configs stored earlier are enabled at once, before the fetch result is awaited; with
		// none stored, this step is skipped.
		if (!configManager.storedConfigs.isEmpty()) {
			configManager.enable(configManager.storedConfigs)
		}

		configManager.mediatorLifecycle.waitForConfigFetchResult(
			ConfigFetchCallback(configManager)
		)

		val waterfallManager = WaterfallProviderLocator.provide()

		waterfallManager.configLoader.waitForConfigFetchResult(
			ScheduleWaterfallFetchAction(waterfallManager)
		)

		val adStateHolder = mediatorComponent.adStateHolder()
		adStateHolder.store.adStore.fills().justDo(handler = NewAdFillHandler(adStateHolder))

		val reportManager = ReportManagerProvider.provide()

		// The interval comes from mediationReportInterval, 15 minutes if unset, and throttleLast
		// limits how often this relay reaches ReportBoolTaskScheduler.
		reportManager
			.reportRelay()
			.throttleLast(
				reportManager.config.getTime(
					"mediationReportInterval",
					minutes(15)
				)
			)
			.justDo(handler = ReportBoolTaskScheduler(reportManager))

		// A second subscription on the same relay passes mediationReportBulkCount (50 if unset) to
		// emitEvery to drive ReportFlushTaskScheduler, alongside the throttled path.
		reportManager
			.reportRelay()
			.emitEvery(
				reportManager.config.getInteger(
					"mediationReportBulkCount",
					50
				)
			)
			.justDo(handler = ReportFlushTaskScheduler(reportManager))

		reportManager
			.fillStore
			.adStore
			.storedReports()
			.justDo(handler = FillReportBuilder(reportManager))
		reportManager.fillStore.adStore.reportRelay()
			.justDo(handler = ReportFillHandler(reportManager))

		// Reports already stored at this point get a poster task scheduled now; with none stored,
		// no task is scheduled.
		if (!reportManager.storedReports.isEmpty()) {
			reportManager.scheduler.scheduleTask(ReportPosterTaskOptions)
		}

		// Requests and the initialization listener wait for this, which follows the adapters'
		// registration; it completes on the SDK's own thread, where requests wait and network
		// answers arrive, not on the config fetch task's thread that registers the adapters.
		val lifecycle = mediatorComponent.mediatorLifecycle()
		lifecycle.initialization.wait { cpuExecutor { lifecycle.postInit.complete() } }
	}
}
