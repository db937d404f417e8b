/*
 * Maps command class names to Parcelable.Creator instances so that a command can be rebuilt from a
 * parcel. Object commands use ConstantParcelCreator, which hands back the same instance without
 * reading anything. Commands with data use FunctionParcelCreator, which wraps a reader function
 * that pulls their fields from the parcel. Callers look a name up through
 * CommandCreatorRegistry[name].
 */
package co.norraren.seezr.presentation.base

import android.os.Parcelable

/**
 * The map is lazy, so it and all its creators are built on the first lookup only. Keys come from
 * Class.getName, so a nested class's key contains a '$'.
 */
internal val creators: Map<String, Parcelable.Creator<*>> by lazy {
    // mapOf keeps the last value for a repeated key, so registering one class twice silently drops
    // the earlier creator.
    mapOf(
            OpenHotDealsTab::class.java.name to ConstantParcelCreator(OpenHotDealsTab),
            OpenMyCarsTab::class.java.name to FunctionParcelCreator(IndexedCommandReader),
            OpenProfileScreen::class.java.name to ConstantParcelCreator(OpenProfileScreen),
            OpenSearchResultsScreen::class.java.name to FunctionParcelCreator(OpenSearchResultsScreenReader),
            OpenSearchResultsScreenForDeepLink::class.java.name to FunctionParcelCreator(CarsListingStateReader),
            OpenCreateSearchScreen::class.java.name to FunctionParcelCreator(OpenCreateSearchScreenCommandCreator),
            OpenCreateSearchScreenForDeepLink::class.java.name to FunctionParcelCreator(OpenCreateSearchScreenForDeepLinkCommandCreator),
            OpenSearchOverview::class.java.name to ConstantParcelCreator(OpenSearchOverview),
            OpenLeaseTab::class.java.name to ConstantParcelCreator(OpenLeaseTab),
            OpenLeaseDetails::class.java.name to FunctionParcelCreator(LeaseCarStateCreator),
            OpenValuationWithCamera::class.java.name to ConstantParcelCreator(
                    OpenValuationWithCamera
            ),
            OpenValuationWithParams::class.java.name to FunctionParcelCreator(
                    OpenValuationWithParamsParcelFactory
            ),
            OpenListingDetailsScreen::class.java.name to FunctionParcelCreator(
                OpenListingDetailsScreenParcelFactory
            ),
            OpenCustomTabUrl::class.java.name to FunctionParcelCreator(
                    OpenCustomTabUrlParcelFactory
            ),
            OpenOnlineBuyingListingsScreen::class.java.name to FunctionParcelCreator(
                OpenOnlineBuyingListingsScreenReader
            ),
            // Deep links can put these into the country change dialog's arguments.
            OpenOnlineBuyingFlowScreen::class.java.name to FunctionParcelCreator(OpenOnlineBuyingFlowScreenReader),
            CompositeCommand::class.java.name to FunctionParcelCreator(CompositeCommandReader),
            CloseScreenCommand::class.java.name to ConstantParcelCreator(CloseScreenCommand),
            ResetCommand::class.java.name to ConstantParcelCreator(ResetCommand)
    )
}

/**
 * Looks up the creator for a command's class name; null when none is registered.
 */
internal object CommandCreatorRegistry {
    /**
     * Returns null for any name not listed, for example CancelCommand, which is a Command but has
     * no entry.
     */
    operator fun get(name: String): Parcelable.Creator<*>? = creators[name]
}
