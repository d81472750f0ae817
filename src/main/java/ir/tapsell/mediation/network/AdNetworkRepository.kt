/*
 * Builds the mediation API client and turns server payloads into the ad-network domain types.
 * fetchEnabledAdNetworks switches to the IO dispatcher and hands off to EnabledAdNetworksFetcher,
 * which calls back into api. toAdNetworkAdConfigs maps raw waterfall entries and is used by both
 * waterfall converters. The alias properties at the end expose these same objects under other
 * names, so both naming styles share one client and one cached status map.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.getApiBaseUrl
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.utils.NetworkTypeDetector
import ir.tapsell.mediation.utils.TelephonyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdNetworkRepository(
    val networkInfoHelper: NetworkTypeDetector,
    val simInfoHelper: TelephonyProvider,
    val applicationInfoHelper: ApplicationInfoHelper,
    tapsellConfig: CoreConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator,
) {

    /**
     * Created once in the constructor, so every caller, through api or mediationApi, shares this
     * client and base URL.
     */
    val api: AdNetworkApi = serviceGenerator.createService(
        baseUrl = tapsellConfig.getApiBaseUrl(),
        api = AdNetworkApi::class.java,
        moshi = moshi
    )

    /**
     * AppsInstallationStatusProvider is itself the initializer function. The first read runs it,
     * and every later read returns that same map or null. Later changes to installation or config
     * are not seen by this repository.
     */
    val appsInstallationStatus by lazy(
        AppsInstallationStatusProvider(
            repository = this,
            tapsellConfig = tapsellConfig,
        )
    )

    suspend fun fetchEnabledAdNetworks(): Result<List<AdNetworkConfig>> =
        withContext(Dispatchers.IO) {
            // scope is the withContext coroutine, so the fetch runs on IO. runCatching inside the
            // fetcher turns failures into a failed Result instead of an exception.
            EnabledAdNetworksFetcher(
                scope = this,
                repository = this@AdNetworkRepository,
            ).fetch()
        }

    /**
     * Produces one config per raw entry in the same order. A name that matches no enum constant
     * exactly (case-sensitive) still yields an entry, with name Unknown. For example, raw names
     * ["A", "typo"], where only "A" is a constant, give [A, Unknown] plus one warning.
     */
    fun toAdNetworkAdConfigs(rawAdNetworkConfigs: List<RawAdNetworkAdConfig>): List<AdNetworkAdConfig> =
        rawAdNetworkConfigs.map { migrateRawAdNetworkAdConfig: RawAdNetworkAdConfig ->
            val name: AdNetwork.Name = AdNetwork.Name.values()
                .find { it.name == migrateRawAdNetworkAdConfig.name }
                ?: AdNetwork.Name.Unknown.apply {
                    // apply logs the warning and then yields the Unknown constant itself as the
                    // name.
                    Tlog.warn(
                        LogTag.T_MEDIATOR,
                        "Unknown adNetwork name was received in waterfall",
                        "Name" to migrateRawAdNetworkAdConfig.name,
                    )
                }

            // The when is an expression with no else, so every subtype needs its own branch here.
            // Only Native copies options; the other five carry the same five fields.
            when (migrateRawAdNetworkAdConfig) {
                is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                )

                is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                )

                is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                )

                is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                    options = migrateRawAdNetworkAdConfig.options,
                )

                is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                )

                is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(
                    name = name,
                    zoneId = migrateRawAdNetworkAdConfig.zoneId,
                    gapTime = migrateRawAdNetworkAdConfig.gapTime,
                    timeout = migrateRawAdNetworkAdConfig.timeout,
                    settings = migrateRawAdNetworkAdConfig.settings,
                )
            }
        }

    /** The repository's parts under the names the tasks read them by. */
    val mediationApi: AdNetworkApi get() = api
    val deviceInfoHelper: TelephonyProvider get() = simInfoHelper
    val networkStateProvider: NetworkTypeDetector get() = networkInfoHelper
    /**
     * lazyOf wraps a value that is already computed, so reading this property forces
     * appsInstallationStatus at once. The Lazy is only a wrapper around that cached result.
     */
    val lazyCommonParams: Lazy<Map<String, Boolean>?> get() = lazyOf(appsInstallationStatus)

    /**
     * Same Result as fetchEnabledAdNetworks, including its IO dispatch.
     */
    suspend fun fetchAdNetworks(): Result<List<AdNetworkConfig>> = fetchEnabledAdNetworks()
}
