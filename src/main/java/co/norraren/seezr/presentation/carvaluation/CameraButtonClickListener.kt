/*
 * Handles a tap on the camera button. It reads the camera and external storage permission statuses
 * from the fragment's context, then either requests permission or opens SeezCarCameraActivity for
 * a result.
 */
package co.norraren.seezr.presentation.carvaluation

import android.Manifest
import android.content.Intent
import android.view.View
import ae.belvatro.libraryuaepass.network.permissionStatus

class CameraButtonClickListener(private val fragment: CarValuationFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val permissionCamera = fragment.context!!.permissionStatus(Manifest.permission.CAMERA)
        val permissionExternal = fragment.context!!.permissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // The camera opens only when the two status values add up to exactly -1. Any other sum
        // requests just the camera permission, under request code 108.
        if (permissionCamera + permissionExternal != -1) {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 108)
        } else {
            val openCameraIntent = Intent(fragment.context, SeezCarCameraActivity::class.java)
            // SeezCarCameraActivity reports its picture with result code 364, the same number used
            // here as the request code.
            fragment.startActivityForResult(openCameraIntent, 364)
        }
    }
}
