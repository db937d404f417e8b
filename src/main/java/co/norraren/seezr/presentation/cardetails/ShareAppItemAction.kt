package co.norraren.seezr.presentation.cardetails

import ae.belvatro.libraryuaepass.network.startActivitySafely
import android.content.Intent
import co.norraren.seezr.presentation.customviews.AppGridAdapter.AppItem
import co.norraren.seezr.presentation.utils.ShareConfig

/**
 * Runs once per picked app on the same intent, so the text extra and target package are
 * overwritten on each call.
 */
internal class ShareAppItemAction(private val activity: SaleCarDetailsActivity, private val intent: Intent) : Function1<AppItem, Unit> {
    override fun invoke(appItem: AppItem) {
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.originLink)
        intent.setPackage(appItem.packageName)
        // Nothing is logged when this check returns false.
        if (this.activity.startActivitySafely(intent)) {
            // Turn the app name into the label used for tracking
            if (ShareConfig.getShareTargets().contains(appItem.name)) {
                val name = appItem.name
                val nameToLowerCase = name.toLowerCase()
                appItem.label = nameToLowerCase.replace(" ", "_", false)
            } else if (appItem.name == "Messenger") {
                appItem.label = "fbmessenger"
            }
            val analytics = this.activity.getAnalytics()
            val label = appItem.label
            val aName = appItem.name
            var paramsToShare = this.activity.originLink.toString()
            // Every share from this screen is logged with the fixed source "car_detail".
            analytics.logShare(label, aName, paramsToShare, "car_detail")
        }
    }
}
