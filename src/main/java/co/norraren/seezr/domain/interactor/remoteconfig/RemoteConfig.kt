/*
 * Groups remote configuration values; every field has a default, so RemoteConfig() gives empty
 * collections and null texts.
 */
package co.norraren.seezr.domain.interactor.remoteconfig

/**
 * Being a data class, two configs with equal fields compare equal.
 */
data class RemoteConfig(val adSets: List<AdSet> = emptyList(),
                        val loanViewTitleText: String? = null,
                        val loanViewButtonText: String? = null,
                        val loanCalculatorActionButtonText: String? = null,
                        val loanCalculatorActionButtonColor: Int? = null,
                        val webViewContactDisabledSource: Set<String> = emptySet(),
                        val hideEstimatePriceSources: Set<String> = emptySet(),
                        val lowerCaseOnlineBuyingCountryCodes: Set<String> = emptySet())
