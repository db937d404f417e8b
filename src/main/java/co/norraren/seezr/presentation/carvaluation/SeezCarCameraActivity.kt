/*
 * Shows a portrait camera preview and returns one resized JPEG picture to the caller.
 * surfaceCreated opens the camera and turns on continuous focus where supported. surfaceChanged
 * then starts the preview and wires the shutter button, so the camera must be open before any
 * preview or touch call. Touch events drive pinch zoom and tap-to-focus. The isPreviewing flag is
 * shared by the shutter, surfaceChanged and surfaceDestroyed. The captured frame is rotated,
 * scaled, written to a cache file, and returned with result code 364 before the activity finishes.
 */
package co.norraren.seezr.presentation.carvaluation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

/**
 * Activity to take a picture of a car and return the picture file as its result
 */
class SeezCarCameraActivity : BaseActivity<CarValuationViewModel>(), SurfaceHolder.Callback {
    override val viewModel by viewModel<CarValuationViewModel>()
    /**
     * The camera that provides the live preview
     */
    private lateinit var camera: Camera

    /**
     * Flag to determine if the camera preview is currently active or not
     */
    private var isPreviewing: Boolean = false

    /**
     * For pinch to zoom feature
     */
    private var previousDistance: Float = 0f

    /**
     * Layout inflater to load the camera controls overlay
     */
    private lateinit var controlInflater: LayoutInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seez_camera)
        findViewById<LinearLayout>(R.id.cancelSeezCarLayout).setOnClickListener { finish() }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        window.setFormat(PixelFormat.UNKNOWN)
        val surfaceView = findViewById<SurfaceView>(R.id.cameraPreview)
        // Registers this activity for surface events, so the surface lifecycle opens, previews and
        // releases the camera.
        surfaceView.holder.addCallback(this)
        controlInflater = LayoutInflater.from(baseContext)
        // The overlay is inflated without a parent and laid over the preview at full size by
        // addContentView.
        val viewControl = controlInflater.inflate(R.layout.camera_overlay, null)
        val layoutParamsControl = ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
        this.addContentView(viewControl, layoutParamsControl)
    }

    /**
     * Builds a prefix of "JPEG_", a timestamp and "_". createTempFile then adds a unique part and
     * ".jpg", and places the file in the app's cacheDir.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = cacheDir
        return File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        ).apply {
            // Asks the VM to delete the file when it terminates normally.
            deleteOnExit()
        }

    }

    /**
     * Turns an IOException from file creation into null, so the picture callback skips saving.
     */
    fun getPictureFileOrNull(): File? {
        return try {
            createImageFile()
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * If [canTakePicture] returns true then we can take picture
     */
    private fun canTakePicture() = isPreviewing


    // pinch to zoom
    private fun calculateFingerSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        // Gives the Euclidean distance between the first two pointers. For example, dx 30 and dy
        // 40 give 50. It needs at least two pointers, which the caller checks.
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            // camera is lateinit. A touch before surfaceCreated, or camera calls after release,
            // throw RuntimeExceptions, and the catch below swallows them.
            val params = camera.parameters
            val action = event.actionMasked

            if (event.pointerCount > 1) {
                // handle multi-touch events
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger landing records the starting spread for the zoom comparison.
                    previousDistance = calculateFingerSpacing(event)
                } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported) {
                    camera.cancelAutoFocus()
                    val maxZoom = params.maxZoom
                    var zoom = params.zoom
                    val distance = calculateFingerSpacing(event)
                    // Zoom moves one step per move event, whatever the size of the change, and
                    // stays between 0 and maxZoom. For example, at zoom 5 with maxZoom 5,
                    // spreading the fingers leaves it at 5.
                    if (distance > previousDistance) {
                        if (zoom < maxZoom) zoom++
                    } else if (distance < previousDistance) {
                        if (zoom > 0) zoom--
                    }
                    previousDistance = distance
                    params.zoom = zoom
                    camera.parameters = params
                }
            } else {
                // handle single touch events
                if (action == MotionEvent.ACTION_UP) {
                    // Lifting a single finger starts one autofocus pass whose result is ignored.
                    camera.autoFocus(NoOpAutoFocusCallback)
                }
            }
        } catch (e: RuntimeException) {
            // ignore exception
        }

        // Every touch is consumed, even when the camera calls above failed.
        return true
    }

    /**
     * Called when the camera preview changed size
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // surfaceChanged can run more than once, so a running preview is stopped before the
        // display is set again.
        if (isPreviewing) {
            camera.stopPreview()
            isPreviewing = false
        }
        try {
            val surfaceView = findViewById<SurfaceView>(R.id.cameraPreview)
            camera.setPreviewDisplay(surfaceView.holder)
            // This fixed 90 degree turn goes with the portrait lock in onCreate and the 90 degree
            // bitmap rotation in the picture callback.
            camera.setDisplayOrientation(90)
            camera.startPreview()
            isPreviewing = true
            // The click listener is replaced on every surfaceChanged, so only one listener is ever
            // active.
            findViewById<ImageButton>(R.id.takePictureBTN).setOnClickListener {
                // isPreviewing goes false as soon as takePicture is called, so further taps do
                // nothing until surfaceChanged restarts the preview.
                if (canTakePicture()) {
                    val cameraCallback = Camera.PictureCallback { bytes, _ ->
                        val file = getPictureFileOrNull()
                        // If no file could be created, no result is set and the activity stays
                        // open.
                        file?.let {
                            try {
                                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                val matrix = Matrix()
                                // The JPEG frame is rotated 90 degrees to match the portrait
                                // preview.
                                matrix.postRotate(90f)
                                val rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)

                                // Resize the image
                                val newWidth = 600
                                // The height keeps the aspect ratio at a width of 600. For
                                // example, a 3000 by 4000 rotated bitmap gives 600 / 3000 * 4000 =
                                // 800.
                                val newHeight = (newWidth.toDouble() / rotatedBitmap.width.toDouble() * rotatedBitmap.height.toDouble()).toInt()
                                val resizedBitmap: Bitmap = Bitmap.createScaledBitmap(rotatedBitmap, newWidth, newHeight, true)

                                // Compress the bitmap to JPEG bytes and write them to the picture file
                                val stream = ByteArrayOutputStream()
                                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                val image: ByteArray = stream.toByteArray()
                                val fos = FileOutputStream(file)
                                fos.use { it.write(image) }

                                // The File goes back as a Serializable extra, with the custom
                                // result code 364 rather than RESULT_OK.
                                setResult(364, Intent().putExtra("SEEZ_CAR_PICTURE_FILE_EXTRA", file))
                                finish()
                            } catch (e: IOException) {
                            }
                        }
                    }
                    camera.takePicture(null, null, null, cameraCallback)
                    // Marks the preview as stopped, which blocks repeat captures.
                    isPreviewing = false
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Called when the camera source surface has been created
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        camera = Camera.open()
        val parameters = camera.parameters
        val focusModes = parameters.supportedFocusModes
        // supportedFocusModes may be null, so it is checked before contains is called.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // set the focus mode
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            // set Camera parameters
            camera.parameters = parameters
        }
    }

    /**
     * Called when the camera source surface has been destroyed
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Releasing the camera on surface destruction frees it for others; surfaceCreated opens a
        // new one when the surface returns.
        with(camera) {
            stopPreview()
            release()
        }
        isPreviewing = false
    }
}
