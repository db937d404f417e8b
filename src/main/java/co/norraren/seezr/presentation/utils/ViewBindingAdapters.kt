/*
 * Data-binding adapters that let layout XML animate a view's height, load images, and wire range
 * seekbars and seekbars to listeners. Others toggle visibility and set error text. Each adapter is
 * a @JvmStatic function in one object so generated binding code can call it directly. The listener
 * adapters cast the bound listener to a concrete adapter class, so the bound object must be that
 * class or the cast throws. Listener interfaces and a View extension for visibility follow.
 */
package co.norraren.seezr.presentation.utils

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.SeekBar
import androidx.databinding.BindingAdapter
import co.norraren.seezr.listeners.IntActionAdapter
import co.norraren.seezr.listeners.IntCallbackAdapter
import co.norraren.seezr.listeners.RangeCallbackAdapter
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("animateHeight")
    fun animateHeight(view: View, height: Int?) {
        // Null, a height already reached, or a height already set in layoutParams returns early,
        // so rebinding the same value starts no new animation.
        if (height == null || view.height == height || view.layoutParams.height == height) {
            return
        }
        val startHeight = view.height
        // WRAP_CONTENT has no fixed value, so the target height is measured
        val endHeight = when (height) {
            WRAP_CONTENT -> {
                // Measuring at the current width with unbounded height gives the content's natural
                // height.
                view.measure(
                    MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                view.measuredHeight
            }
            else -> {
                height
            }
        }
        val dHeight = endHeight - startHeight

        // Pin the current height before the animation starts
        view.layoutParams.height = startHeight
        // Reassigning layoutParams requests a new layout; changing the field alone would not.
        view.layoutParams = view.layoutParams
        val interpolator = AccelerateDecelerateInterpolator()
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Example: from 100 to 300, dHeight is 200. At time 0.5 the curve gives 0.5, so
                // the height is 200. The view ends at a fixed pixel height even when WRAP_CONTENT
                // was asked for.
                view.layoutParams.height = (startHeight + dHeight * interpolator.getInterpolation(interpolatedTime)).roundToInt()
                view.layoutParams = view.layoutParams
            }
        }
        animation.duration = 300
        view.clearAnimation()
        view.startAnimation(animation)
    }

    @JvmStatic
    @BindingAdapter("imageResource")
    fun setImageResource(view: ImageView, imageResource: Int) {
        view.setImageResource(imageResource)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(view: ImageView, imageUrl: String?) {
        // A null or empty URL leaves the current drawable as it is.
        if (imageUrl?.isNotEmpty() == true) Picasso.get()
            .load(imageUrl)
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("onRangeChange")
    fun setRangeChangeListener(view: CrystalRangeSeekbar, listener: ActionListener) {
        // Both values are ignored; the listener must be an IntActionAdapter.
        view.setOnRangeSeekbarFinalValueListener { _, _ ->
            (listener as IntActionAdapter).execute()
        }
    }

    @JvmStatic
    @BindingAdapter("onRangeSelected")
    fun setRangeFinalListener(view: CrystalRangeSeekbar, listener: RangeListener) {
        // The Number values are converted with toInt; the listener must be a RangeCallbackAdapter.
        view.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            (listener as RangeCallbackAdapter).onRangeSelected(minValue.toInt() to maxValue.toInt())
        }
    }

    @JvmStatic
    @BindingAdapter("rangeValues")
    fun setRangeValues(view: CrystalRangeSeekbar, range: Pair<Int, Int>?) {
        if (range == null) return
        view.apply {
            setMinValue(range.first.toFloat())
            setMaxValue(range.second.toFloat())
            // This is the seekbar's own apply(), not Kotlin's scope function, since the member
            // wins inside view.apply.
            apply()
        }
    }

    @JvmStatic
    @BindingAdapter("rangeBounds")
    fun setRangeBounds(view: CrystalRangeSeekbar, range: Pair<Int, Int>?) {
        if (range == null) return
        view.apply {
            // Sets the starting thumb positions, not the limits that setRangeValues sets.
            setMinStartValue(range.first.toFloat())
            setMaxStartValue(range.second.toFloat())
            apply()
        }
    }

    @JvmStatic
    @BindingAdapter("stepSize")
    fun setStepSize(view: CrystalRangeSeekbar, stepSize: Int?) {
        if (stepSize == null) return
        view.setSteps(stepSize.toFloat())
    }

    @JvmStatic
    @BindingAdapter("onProgressChange")
    fun setProgressListener(seekBar: SeekBar, listener: ProgressListener) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags reach the listener, so progress set from code does not call back
                // into the binding.
                if (fromUser) {
                    (listener as IntCallbackAdapter).onIndexSelected(progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}

        })
    }

    @JvmStatic
    @BindingAdapter("android:visibleOrInvisible")
    fun setVisibleOrInvisible(view: View, visible: Boolean?) {
        // Null counts as false; INVISIBLE keeps the view's layout space.
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("android:visibleOrGone")
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("android:error")
    fun setErrorText(view: TextInputLayout, text: String?) {
        // Null clears the error.
        view.error = text
    }

    interface ActionListener {
        fun execute()
    }

    interface ProgressListener {
        fun onIndexSelected(index: Int)
    }

    /**
     * Marker interface with no methods; RangeSelectedListener adds the callback.
     */
    interface RangeListener

    /** The range listener the bindings pass in (RangeCallbackAdapter); it takes the selected range. */
    interface RangeSelectedListener : RangeListener {
        fun onRangeSelected(range: Pair<Int, Int>)
    }
}

/**
 * Gives code outside data binding the same rule, where null hides the view.
 */
fun View.setVisibleOrGone(visible: Boolean?) = ViewBindingAdapters.setVisibleOrGone(this, visible)
