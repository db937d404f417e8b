/*
 * Binds a fixed list of purchased cars to rows inflated from the sale-car cell layout.
 * onCreateViewHolder gives each holder the click callback. onBindViewHolder fills the text fields,
 * favourite icon, seller logo and first listing image for the car at that position, then makes a
 * row click pass that car to the callback. Holders are reused across positions, so every bind sets
 * every one of these views again.
 */
package co.norraren.seezr.purchases

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.NumberFormat
import java.util.Locale

class PurchasedCarsAdapter(
    private val purchaseCars: List<SaleCar>,
    private val onClickListener: (SaleCar) -> Unit
) : RecyclerView.Adapter<PurchasedCarViewHolder>() {

    override fun getItemCount() = purchaseCars.size

    override fun onBindViewHolder(holder: PurchasedCarViewHolder, position: Int) {
        holder.run {
            val purchaseCar = purchaseCars[position]

            // A US-locale format groups thousands with commas; for example, 4500 is shown as
            // 4,500.
            val format: NumberFormat = NumberFormat.getInstance(Locale.US)

            itemView.findViewById<TextView>(R.id.carMakeTV).text = purchaseCar.make
            itemView.findViewById<TextView>(R.id.carModelTV).text = purchaseCar.model
            itemView.findViewById<TextView>(R.id.carSubmodelTV).text = purchaseCar.submodel
            itemView.findViewById<TextView>(R.id.carYearTV).text = purchaseCar.year.toString()
            itemView.findViewById<TextView>(R.id.carMileageTV).text = purchaseCar.mileage.toString()
            // The chain yields null if the order, its cost structure or the estimated monthly
            // price is missing.
            val price = purchaseCar.order?.costStructure?.priceMonthlyEstimated
            // A null price sets the text to null, which clears any price left in a recycled row by
            // an earlier bind.
            itemView.findViewById<TextView>(R.id.priceValue).text = price?.let { format.format(it) }

            val favoriteImage: Int =
                if (purchaseCar.isFavorite) R.drawable.favorite_listing else R.drawable.favorite_listing_selected
            itemView.findViewById<ImageView>(R.id.favoriteListingLayout).setImageResource(favoriteImage)

            Picasso.get()
                .load(purchaseCar.meta?.sellerLogoUri)
                .into(itemView.findViewById<ImageView>(R.id.sellerLogoImageView))

            val imageUrls = purchaseCar.order?.listing?.imageUrls
            if (!imageUrls.isNullOrEmpty()) {
                // only attempt to load an image if the listing has any
                val imageRequestBuilder = Picasso.get()
                    .load(imageUrls[0])
                    .placeholder(R.drawable.ic_image_placeholder)
                    .resize(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.width_car_listing_image),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.width_car_listing_image)
                    )
                    .transform(
                        RoundedCornersTransformation(
                            itemView.resources.getDimensionPixelSize(R.dimen.car_listing_corner_radius),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT
                        )
                    )
                    .centerCrop()

                // Loads only the first URL into the car image. It is resized to a square whose
                // sides are both the listing image width, center-cropped, and rounded at the
                // top-left corner only.
                imageRequestBuilder.into(itemView.findViewById<ImageView>(R.id.carIMG))
            } else {
                val imageView = itemView.findViewById<ImageView>(R.id.carIMG)
                // Cancelling first stops a load started by an earlier bind of this recycled view
                // from showing up after the image is cleared; resource id 0 then leaves the view
                // with no image.
                Picasso.get().cancelRequest(imageView)
                imageView.setImageResource(0)
            }

            // The listener is set again on each bind, so a click reports the car shown now rather
            // than one from an earlier position.
            itemView.setOnClickListener { onClickListener(purchaseCar) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedCarViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_sale_car, parent, false)

        return PurchasedCarViewHolder(view, onClickListener)
    }

}
