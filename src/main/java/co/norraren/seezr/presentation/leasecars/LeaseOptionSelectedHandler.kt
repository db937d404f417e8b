/*
 * Switches the details screen to a chosen lease package. It marks that package as the only
 * selected option and copies the offering car's identity, vendor, images and details into the
 * activity's car, with the package as its lease details. It then finishes and relaunches the
 * details screen for the updated car with request code 109.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.domain.models.responses.carlistings.LeaseDetails

class LeaseOptionSelectedHandler(
    private val activity: LeaseCarsDetailsActivity,
    private val leaseCars: List<LeaseCar>
) :
    (LeaseDetails) -> Unit {
    override fun invoke(leasingPackage: LeaseDetails) {

        activity.leaseCar.lease_options?.forEach {
            it.selected = false
        }

        leasingPackage.selected = true

        // Matching uses contains, so the equals of LeaseDetails decides. The !! calls throw if no
        // car offers the package or its id is null.
        val newCar = leaseCars.firstOrNull { car ->
            car.lease_options?.contains(leasingPackage) == true
        }
        activity.leaseCar = activity.leaseCar.copy(
            id = newCar!!.id!!,
            vendor_id = newCar.vendor_id,
            vendor_name = newCar.vendor_name,
            is_official = newCar.is_official,
            contactOptions = newCar.contactOptions,
            imageUris = newCar.imageUris,
            info = newCar.info,
            logo_uri = newCar.logo_uri,
            requirements = newCar.requirements,
            lease_details = leasingPackage
        )

        activity.finish()
        activity.startActivityForResult(
            LeaseCarsDetailsActivity.createIntent(
                activity,
                activity.leaseCar
            ),
            109
        )

    }
}
