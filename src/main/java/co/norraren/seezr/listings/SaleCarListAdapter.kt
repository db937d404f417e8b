/*
 * Binds SaleCar listings into cell_sale_car rows. Each SaleCarViewHolder reads a
 * ListingCarListingListItem, loads the cover image and seller logo with Picasso, and sets text,
 * price, badge and button state from the car and the item flags. The row, contact seller, favorite
 * and service report views get ActionClickListener instances with codes 2, 1, 0 and 3 plus this
 * adapter. Each bind sets the visibility of every view it toggles and clears the images when there
 * is nothing to load, so a recycled row does not show the previous car's state.
 */
package co.norraren.seezr.listings

import ae.belvatro.libraryuaepass.network.dealCategoryBadge
import ae.belvatro.libraryuaepass.network.toVisibility
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.utils.ViewBindingAdapters
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.NumberFormat

/**
 * onFavoriteClicked and onServiceReportButtonClicked stay as public properties of this class,
 * while the item and contact callbacks go to CarListingAdapter. The listeners created in bind
 * receive this adapter, not a callback.
 */
class SaleCarListAdapter constructor(
    numberFormat: NumberFormat,
    onSaleCarListItemClicked: (ListingCarListingListItem<SaleCar>) -> Unit,
    onContactSellerClicked: (ListingCarListingListItem<SaleCar>) -> Unit,
    val onFavoriteClicked: (ListingCarListingListItem<SaleCar>) -> Unit,
    onRefreshRequested: (() -> Unit)?,
    val onServiceReportButtonClicked: (ListingCarListingListItem<SaleCar>) -> Unit
) : CarListingAdapter<SaleCar>(numberFormat, onSaleCarListItemClicked, onContactSellerClicked) {

    // Deal category hints depend on this callback, which is taken from the constructor.
    val onRefreshRequested: (() -> Unit)? = onRefreshRequested

    @LayoutRes
    override val layoutResId = R.layout.cell_sale_car

    /**
     * SaleCarViewHolder is an inner class, so its bind can use this adapter's numberFormat and
     * onRefreshRequested, and can pass the adapter to click listeners.
     */
    override fun createItemViewHolder(rootView: View): CarListingItemViewHolder {
        return SaleCarViewHolder(rootView)
    }

    inner class SaleCarViewHolder(rootView: View) : CarListingItemViewHolder(rootView) {

        override fun bind(listItem: ListItem) {
            // The class check passes for any ListingCarListingListItem because the type argument
            // is erased. Any other ListItem passed here throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val item = listItem as ListingCarListingListItem<SaleCar>
            val car = item.listing

            // Only the first URI is loaded. also returns the non-null list, so the branch after ?:
            // runs only when imageUris is null or empty.
            car.imageUris?.takeIf(List<String>::isNotEmpty)?.also { imageUris ->
                Picasso.get().load(imageUris[0]).apply {
                    placeholder(R.drawable.ic_image_placeholder)
                    // Both sides use width_car_listing_image, which gives a square target that
                    // centerCrop fills without distortion. The transformation below rounds only
                    // the top-left corner, with zero margin.
                    resize(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.width_car_listing_image),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.width_car_listing_image)
                    )
                    transform(
                        RoundedCornersTransformation(
                            itemView.resources.getDimensionPixelSize(R.dimen.car_listing_corner_radius), 0, RoundedCornersTransformation.CornerType.TOP_LEFT
                        )
                    )
                    centerCrop()
                    into(itemView.findViewById<ImageView>(R.id.carIMG))
                }

            } ?: itemView.findViewById<ImageView>(R.id.carIMG).let {
                // Cancelling first stops a load started by an earlier bind of this recycled view
                // from landing after the image is cleared.
                Picasso.get().cancelRequest(it)
                it.setImageResource(0)
            }

            itemView.apply {
                findViewById<TextView>(R.id.carMakeTV).text = car.make
                findViewById<TextView>(R.id.carModelTV).text = car.model
                findViewById<TextView>(R.id.carSubmodelTV).text = car.submodel
                findViewById<TextView>(R.id.carYearTV).text = car.year.toString()

                // A reported mileage hides the estimated label. Without one, the estimated mileage
                // is formatted instead and the estimatedMileageLabel is shown.
                if (car.mileage != null) {
                    findViewById<TextView>(R.id.estimatedMileageLabel).visibility = View.GONE
                    findViewById<TextView>(R.id.carMileageTV).text = resources.getString(R.string.listing_mileage_format, numberFormat.format(car.mileage))
                } else {
                    findViewById<TextView>(R.id.estimatedMileageLabel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.carMileageTV).text = resources.getString(R.string.listing_mileage_format, numberFormat.format(car.estimated_mileage))
                }

                // A null city becomes an empty string. The location line is hidden for
                // online-buying cars either way.
                findViewById<TextView>(R.id.carLocationTV).text = car.city ?: ""
                ViewBindingAdapters.setVisibleOrGone(findViewById<TextView>(R.id.carLocationTV), !car.isOnlineBuying)

                ViewBindingAdapters.setVisibleOrGone(findViewById<TextView>(R.id.exclusiveOfferTextView), car.meta?.isExclusiveOffer == true)

                // RTA-flow cars swap the price label for the estimated monthly payment view, and
                // the two views always have opposite visibility.
                ViewBindingAdapters.setVisibleOrGone(findViewById<TextView>(R.id.priceLabelTV), !car.isAvailableForRTAFlow)
                ViewBindingAdapters.setVisibleOrGone(findViewById<TextView>(R.id.estimatedMonthlyPayment), car.isAvailableForRTAFlow)

                val negotiatedPrice = car.negotiated_price
                val price = car.price ?: car.market_estimate // Falls back to the market estimate when no price is set
                // There are three cases. No price with canShowEstimatedPrice shows the estimate
                // layout. Any price shows the actual price layout. No price without
                // canShowEstimatedPrice hides both layouts and clears the actual currency text.
                if (car.price == null && item.canShowEstimatedPrice) {
                    findViewById<LinearLayout>(R.id.estimatedPriceLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.actualPriceLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.estimatedPriceCurrencyTV).text = context.getString(R.string.listing_currency_format, car.currency)
                } else if (car.price != null) {
                    findViewById<LinearLayout>(R.id.estimatedPriceLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.actualPriceLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.priceCurrencyTV).text = context.getString(R.string.listing_currency_format, car.currency)
                } else {
                    findViewById<LinearLayout>(R.id.estimatedPriceLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.actualPriceLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.priceCurrencyTV).text = ""
                }

                if (negotiatedPrice != null) {
                    findViewById<TextView>(R.id.priceDropLayout).visibility = View.VISIBLE
                    // The drop is a fraction of price, shown as a percentage. For example, price
                    // 100000 and negotiated price 90000 give (100000 - 90000) / 100000 = 0.1,
                    // which is formatted as 10. price!! needs a price or market estimate whenever
                    // a negotiated price is set.
                    val priceDrop = (price!! - negotiatedPrice.toInt()).toDouble() / price
                    findViewById<TextView>(R.id.priceDropLayout).text = context.getString(R.string.listing_price_drop_format, priceDrop * 100)
                    findViewById<TextView>(R.id.carPriceTV).text = numberFormat.format(negotiatedPrice.toInt())
                } else {
                    findViewById<TextView>(R.id.priceDropLayout).visibility = View.GONE
                }

                // This assignment runs after the negotiated-price branch, so it sets the final
                // price text. Online-buying RTA cars show the monthly price, and all others show
                // the negotiated price when set, or else the price or estimate.
                findViewById<TextView>(R.id.carPriceTV).text = if (car.isOnlineBuying && car.isAvailableForRTAFlow) {
                    // A missing meta or priceMonthly leaves the price text empty.
                    car.meta?.priceMonthly?.let { numberFormat.format(it) } ?: ""
                } else {
                    (negotiatedPrice?.toInt() ?: price)?.let { numberFormat.format(it) } ?: ""
                }

                findViewById<TextView>(R.id.dealerCertifiedLayout).visibility = car.is_certified.toVisibility()
                findViewById<TextView>(R.id.featuredTextLabel).visibility = car.is_featured.toVisibility()

                val favoriteImage = if (car.isFavorite) R.drawable.favorite_listing_selected else R.drawable.favorite_listing
                findViewById<ImageView>(R.id.favoriteListingLayout).apply {
                    setImageResource(favoriteImage)
                    // While a favorite change is loading, no new listener is attached, and the
                    // icon itself is hidden just below.
                    if (!item.isLoadingFavorite) {
                        setOnClickListener(ActionClickListener(0, this@SaleCarListAdapter, car, item))
                    }
                }
                findViewById<ImageView>(R.id.favoriteListingLayout).visibility = (!item.isLoadingFavorite).toVisibility()

                // An inactive car dims and disables the contact button, forces the contacted
                // marker off and shows the sold tag. An active car restores full alpha and uses
                // contactedSeller.
                val isCarInactive = !car.active
                val isContactedSeller: Boolean
                if (isCarInactive) {
                    findViewById<Button>(R.id.contactSellerBTN).alpha = 0.5f
                    findViewById<Button>(R.id.contactSellerBTN).isEnabled = false
                    isContactedSeller = false
                } else {
                    isContactedSeller = car.contactedSeller
                    findViewById<Button>(R.id.contactSellerBTN).alpha = 1f
                    findViewById<Button>(R.id.contactSellerBTN).isEnabled = true
                }

                findViewById<ImageView>(R.id.sellerContactedImage).visibility = isContactedSeller.toVisibility()
                findViewById<ImageView>(R.id.listingSoldTagIV).visibility = isCarInactive.toVisibility()

                val suggestedPricePrefixes = context.resources.getStringArray(R.array.deal_types)
                val listingSuggestion = car.deal_category
                val dealCategory = listingSuggestion?.value
                // deal_types works as a one-based lookup. With a three-entry array, values 1 to 3
                // qualify and value 2 uses entry index 1. The hint also needs a refresh callback,
                // a suggestion, and an active car that has not been contacted and is not an
                // online-buying car.
                val showListingPriceSuggestion = onRefreshRequested != null && listingSuggestion != null && !isContactedSeller && !isCarInactive && (dealCategory in 1..suggestedPricePrefixes.size) && !car.isOnlineBuying

                findViewById<TextView>(R.id.dealCategoryTextView).visibility = showListingPriceSuggestion.toVisibility()

                if (showListingPriceSuggestion) {
                    findViewById<TextView>(R.id.dealCategoryTextView).apply {
                        setOnClickListener(ListingClickListener(this@SaleCarListAdapter))
                        // This repeats the range check already required above, so it always holds
                        // at this point.
                        if (dealCategory in 1..suggestedPricePrefixes.size) {
                            text = context.getString(R.string.listing_deal_category_format, suggestedPricePrefixes[dealCategory!! - 1])
                            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.dealCategoryBadge(dealCategory), null)
                        }
                    }
                }

                // Codes 2, 1 and 3 go to the whole row, the contact button and the service report
                // button, and they match the handlers CarListingFragment builds. The contact
                // button is hidden for online-buying cars.
                setOnClickListener(ActionClickListener(2, this@SaleCarListAdapter, car, item))
                findViewById<Button>(R.id.contactSellerBTN).setOnClickListener(ActionClickListener(1, this@SaleCarListAdapter, car, item))
                ViewBindingAdapters.setVisibleOrGone(findViewById<Button>(R.id.contactSellerBTN), !car.isOnlineBuying)

                // The service report button is shown only when meta has a report URI, but its
                // listener is attached either way.
                val showServiceReport = car.meta?.serviceReportUri != null
                ViewBindingAdapters.setVisibleOrGone(findViewById<TextView>(R.id.serviceReportButton), showServiceReport)
                findViewById<TextView>(R.id.serviceReportButton).setOnClickListener(ActionClickListener(3, this@SaleCarListAdapter, car, item))

                // The seller logo is visible only for online-buying cars outside the RTA flow, but
                // whether it loads depends only on sellerLogoUri.
                ViewBindingAdapters.setVisibleOrGone(findViewById<ImageView>(R.id.sellerLogoImageView), car.isOnlineBuying && !car.isAvailableForRTAFlow)
                // runCatching keeps an exception from starting the logo load from failing the
                // bind. With no logo URI the view is cleared.
                car.meta?.sellerLogoUri?.runCatching {
                    // runCatching returns a Result even when it fails, so a failed load start does
                    // not fall through to the clearing branch.
                    Picasso.get().load(this).into(findViewById<ImageView>(R.id.sellerLogoImageView))
                } ?: findViewById<ImageView>(R.id.sellerLogoImageView).let {
                    // Cancels any logo load left over from an earlier bind before clearing the
                    // view.
                    Picasso.get().cancelRequest(it)
                    it.setImageDrawable(null)
                }
            }
        }
    }
}
