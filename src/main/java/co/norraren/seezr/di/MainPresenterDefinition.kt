/*
 * Assembles MainPresenter from the shared dependency bundle, a TelephonyManager and six
 * interactors, all resolved from the Koin scope.
 */
package co.norraren.seezr.di

import android.telephony.TelephonyManager
import co.norraren.seezr.domain.interactor.common.AddSearch
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.domain.interactor.main.GetCarDetails
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.domain.interactor.main.ParseDeepLink
import co.norraren.seezr.domain.interactor.main.SetCountry
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.main.MainPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The argument order does not match the resolution order. For example, getCarDetails is resolved
 * seventh but passed second, and telephonyManager is resolved second but passed fifth. Any change
 * to MainPresenter's parameter list must be matched in the argument list, not in the lookups.
 * Because each lookup names its type, none of them depends on inference from the constructor.
 */
val MainPresenterDefinition: Scope.(DefinitionParameters) -> MainPresenter =
    {
        // Dependencies are resolved in this order before being passed in constructor order
        val dependencies = get<BaseViewModel.Dependencies>()
        val telephonyManager = get<TelephonyManager>()
        val addSearch = get<AddSearch>()
        val deepLinkMainUriStore = get<DeepLinkMainUriStore>()
        val parseDeepLink = get<ParseDeepLink>()
        val getCarSpecs = get<GetCarSpecs>()
        val getCarDetails = get<GetCarDetails>()
        val setCountry = get<SetCountry>()
        MainPresenter(
            dependencies,
            getCarDetails,
            addSearch,
            getCarSpecs,
            telephonyManager,
            deepLinkMainUriStore,
            parseDeepLink,
            setCountry
        )
    }
