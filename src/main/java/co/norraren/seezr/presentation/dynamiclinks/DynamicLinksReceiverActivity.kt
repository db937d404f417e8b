/*
 * Resolves a Firebase dynamic link carried by the launching intent and passes the deep link to the
 * splash screen as intent data. It then closes itself. A missing link and a failed lookup both end
 * in the same long toast.
 */
package co.norraren.seezr.presentation.dynamiclinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import co.norraren.seezr.R
import co.norraren.seezr.presentation.splash.SplashActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * Picks up the pending dynamic link from the intent and passes it to [SplashActivity].
 */
class DynamicLinksReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_links_receiver)

        // The listeners are registered against this activity, so they are dropped if it stops
        // before the lookup completes.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { dynamicLinkData: PendingDynamicLinkData? ->
                val deepLink: Uri?
                deepLink = if (dynamicLinkData != null) {
                    dynamicLinkData.getLink()
                } else {
                    null
                }

                // This branch is skipped both when no link data came back and when the data held
                // no link.
                if (deepLink != null) {
                    startActivity(
                        Intent(
                            this,
                            SplashActivity::class.java
                        ).setData(deepLink)
                    )
                } else {
                    Toast.makeText(
                        this@DynamicLinksReceiverActivity,
                        R.string.toast_handling_dynamic_link,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                // The activity finishes in every outcome, so back from the splash screen does not
                // return here.
                finish()
            }
            .addOnFailureListener(this) {
                Toast.makeText(
                    this,
                    R.string.toast_handling_dynamic_link,
                    Toast.LENGTH_LONG
                )
                    .show()
                finish()
            }
    }
}
