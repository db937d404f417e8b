/*
 * Pairs a placement string and two ad ID strings with an AdSetTarget.
 */
package co.norraren.seezr.domain.interactor.remoteconfig

data class AdSet(val placement: String,
                 val adId: String,
                 val testAdId: String,
                 val targeting: AdSetTarget)
