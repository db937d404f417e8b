/*
 * Use case that builds a Single asking the repository to download the bitmap at Params.imageURL.
 */
package co.norraren.seezr.domain.interactor.carlisting

import android.graphics.Bitmap
import co.norraren.seezr.domain.executor.PostExecutionThread
import co.norraren.seezr.domain.repository.IRepository
import co.norraren.seezr.domain.usecase.SingleUseCase
import io.reactivex.Single

class DownloadCarImage(
    private val repository: IRepository,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<Bitmap, DownloadCarImage.Params>(postExecutionThread) {

    /**
     * Null params fail fast in requireNotNull with an IllegalArgumentException, thrown while the
     * Single is built rather than emitted through it.
     */
    override fun buildUseCaseSingle(params: Params?): Single<Bitmap> =
        with(requireNotNull(params) { "DownloadCarImage Params must not be null!" }) {
            repository.downloadImage(imageURL)
        }

    class Params(val imageURL: String)

}
