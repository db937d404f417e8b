/*
 * An autofocus callback that ignores the outcome, for focus requests whose result nobody needs.
 */
package co.norraren.seezr.presentation.carvaluation

import android.hardware.Camera

object NoOpAutoFocusCallback : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) { }
}
