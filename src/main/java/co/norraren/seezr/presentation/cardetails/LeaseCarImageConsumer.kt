/*
 * Last step of the lease-car chain. It takes the lease car and its downloaded image and sends a
 * ShowLeaseCarSuggestionNotification command. The command also carries the presenter's sale car
 * and its previous screen name.
 */
package co.norraren.seezr.presentation.cardetails

import android.graphics.Bitmap
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.presentation.base.ShowLeaseCarSuggestionNotification
import io.reactivex.functions.Consumer

internal class LeaseCarImageConsumer(private val owner: LeaseCarFlowProvider) : Consumer<Pair<LeaseCar, Bitmap>> {
    override fun accept(leaseCarAndImage: Pair<LeaseCar, Bitmap>) {
        val leaseCar = leaseCarAndImage.first
        val image = leaseCarAndImage.second
        val saleCar = owner.presenter.saleCar
        val screenName = owner.presenter.previousScreen
        owner.presenter.command(ShowLeaseCarSuggestionNotification(saleCar, leaseCar, image, screenName))
    }
}
