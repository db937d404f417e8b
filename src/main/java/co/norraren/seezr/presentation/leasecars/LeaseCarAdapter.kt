/*
 * Binds lease-car listings into list rows on top of the shared car-listing adapter. Each view
 * holder fills one car's images, texts and click listeners. The location text comes from a
 * preference read at bind time. Taps go through LeaseCarActionListener, which receives an action
 * number, the holder, the car and the list item.
 */
package co.norraren.seezr.presentation.leasecars

import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.listings.CarListingAdapter
import co.norraren.seezr.listings.ListingCarListingListItem
import co.norraren.seezr.listings.ListItem
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.NumberFormat

class LeaseCarAdapter(
    numberFormat: NumberFormat,
    onSaleCarListItemClicked: (ListingCarListingListItem<LeaseCar>) -> Unit,
    onContactSellerClicked: (ListingCarListingListItem<LeaseCar>) -> Unit,
    private val prefs: SharedPreferences
) : CarListingAdapter<LeaseCar>(numberFormat, onSaleCarListItemClicked, onContactSellerClicked) {

    override val layoutResId: Int = R.layout.lease_car_item

    /**
     * Read on each bind, so the rows show the app country chosen last. Empty when unset.
     */
    private val countryName get() = prefs.getString("prefs_app_country_name", "")

    override fun createItemViewHolder(rootView: View): CarListingItemViewHolder {
        return LeaseCarViewHolder(rootView)
    }

    /**
     * Inner so bind can read the adapter's private countryName.
     */
    inner class LeaseCarViewHolder internal constructor(itemView: View) : CarListingItemViewHolder(itemView) {

        /**
         * Reused across binds of this holder and cleared at the start of each title build.
         */
        private val descriptionBuilder = StringBuilder()

        override fun bind(listItem: ListItem) {
            val carListItem = listItem as ListingCarListingListItem<LeaseCar>
            val leaseCar = carListItem.listing as LeaseCar

            val imageUris = leaseCar.imageUris
            // Without images, the pending load is cancelled and the picture cleared, so a recycled
            // row neither keeps nor later receives an earlier car's image.
            if (!imageUris.isNullOrEmpty()) {
                val req = Picasso.get().load(imageUris.get(0))
                // Only the first image is used, resized to a square of car_listing_car_image_size
                // on both sides and center-cropped into it.
                req.resize(itemView.context.resources.getDimensionPixelSize(R.dimen.car_listing_car_image_size),
                    itemView.context.resources.getDimensionPixelSize(R.dimen.car_listing_car_image_size))
                // Rounds only the top-left corner, with a margin of 0.
                req.transform(RoundedCornersTransformation(
                    itemView.resources.getDimensionPixelSize(R.dimen.corner_radius),
                    0,
                    RoundedCornersTransformation.CornerType.TOP_LEFT
                ))
                req.centerCrop()
                req.into(itemView.findViewById(R.id.carIMG), null)
            } else {
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.carIMG))
                itemView.findViewById<ImageView>(R.id.carIMG).setImageResource(0)

            }
            // Row taps pass action 0 and the contact button passes action 1 to
            // LeaseCarActionListener.
            itemView.setOnClickListener(LeaseCarActionListener(0, this, leaseCar, carListItem))

            // The vendor logo is scaled to fit inside its view without cropping.
            val req = Picasso.get().load(leaseCar.logo_uri)
            req.fit()
            req.centerInside()
            req.into(itemView.findViewById(R.id.carVendorLogoIV), null)

            descriptionBuilder.setLength(0)
            // The title is make and model, plus submodel and note when not blank, separated by
            // spaces. For example, make "X", model "Y", a blank submodel and note "Z" give "X Y
            // Z".
            descriptionBuilder.append(leaseCar.make).append(" ").append(leaseCar.model)
            if (!leaseCar.submodel.isNullOrBlank())
                descriptionBuilder.append(" ").append(leaseCar.submodel)
            if (!leaseCar.note.isNullOrBlank())
                descriptionBuilder.append(" ").append(leaseCar.note)
            (itemView.findViewById<TextView>(R.id.carTitleTV)).text = descriptionBuilder.toString()
            (itemView.findViewById<TextView>(R.id.carYearTV)).text = leaseCar.year!!.toString()
            (itemView.findViewById<TextView>(R.id.carMileageTV)).text =
                itemView.resources.getString(R.string.mileage_units, numberFormat.format(leaseCar.mileage))
            (itemView.findViewById<TextView>(R.id.carLocationTV)).text = countryName
            (itemView.findViewById<TextView>(R.id.installmentCurrencyTV)).text =
                itemView.context.getString(R.string.installment, leaseCar.currency)
            (itemView.findViewById<TextView>(R.id.carInstallmentTV)).text =
                leaseCar.lease_details?.monthly_payment?.let { numberFormat.format(it) } ?: ""

            itemView.findViewById<Button>(R.id.contactSellerBTN)
                .setOnClickListener(LeaseCarActionListener(1, this, leaseCar, carListItem))

            // INVISIBLE rather than GONE keeps the badge's space, so rows lay out the same whether
            // or not the seller was contacted.
            if (leaseCar.contactedSeller) {
                itemView.findViewById<ImageView>(R.id.sellerContactedImage).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.sellerContactedImage).visibility = View.INVISIBLE
            }
            // Shows an empty duration when the car has no lease details or no month count.
            itemView.findViewById<TextView>(R.id.leaseDurationTV).text = leaseCar.lease_details?.duration_months?.toString() ?: ""
        }
    }
}
