/*
 * Downloads the file at a URL into one fixed file in the app cache and emits that file. It
 * completes empty when the server answers with a non-success status. Each call deletes and
 * rewrites the same file, so a later download replaces the file an earlier subscriber received.
 */
package co.norraren.seezr.domain.interactor.onlinebuying

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.Maybe
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadPdfFile (
    context: Context,
    private val okHttpClient: OkHttpClient
) {
    private val tmpFile = File(context.cacheDir, "downloadedpdf")

    operator fun invoke(fileUrl: String): Maybe<File> {
        return Maybe.fromCallable {
            if (tmpFile.exists()) {
                tmpFile.delete()
            }

            val request = Request.Builder()
                .url(fileUrl)
                .build()

            // This call blocks, so the Callable runs on whatever scheduler the caller subscribes
            // on. Network exceptions surface as the Maybe's error.
            val response = FirebasePerfOkHttpClient.execute(
                okHttpClient
                    .newCall(request)
            )

            if (response.isSuccessful) {
                val inputStream = response.body?.byteStream()

                if (inputStream != null) {
                    // write the inputStream to a FileOutputStream
                    tmpFile.outputStream().use { fileOut ->

                        inputStream.use { bufferedIs ->
                            val buffer = ByteArray(8 * 1024)
                            var read:Int = bufferedIs.read(buffer)
                            // read returns -1 at end of stream, which ends the loop. Each pass
                            // copies only the bytes actually read, at most 8 KB.
                            while (read >= 0) {
                                fileOut.write(buffer, 0, read);
                                read = bufferedIs.read(buffer)
                            }
                        }
                    }
                }

                return@fromCallable tmpFile
            }

            // On the success path, closing the body stream through use releases the response. Here
            // the response is closed explicitly before completing empty.
            response.close()
            return@fromCallable null
        }
    }

}
