/*
 * A three-dot loading indicator. Each dot in the inflated layout fades repeatedly from its current
 * alpha down to 0.3, with starts staggered by 0, 100 and 200 ms so the dots pulse in sequence. The
 * three AnimatorSets start at construction and are kept in animatorSets. This lets
 * onDetachedFromWindow cancel them and onAttachedToWindow restart any that are not running.
 */
package co.norraren.seezr.presentation.customviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.v_dots_loader.view.*

class DotsLoaderView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {
    private val duration: Long = 500L
    // The alpha each dot fades down to.
    private var dimAlpha = 0.3F

    private var inflatedView : View

    // Holds exactly the three sets built in init, in dot order.
    private val animatorSets = mutableListOf<AnimatorSet>()

    init {
        val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflatedView = inflater.inflate(R.layout.v_dots_loader, this, true)

        AnimatorSet().apply {
            startDelay = 0L
            setDuration(this@DotsLoaderView.duration)
            play(createFadeAnimator(dot1LoaderIV, dimAlpha))
        }.also { animatorSets.add(it) }.start()
        AnimatorSet().apply {
            startDelay = 100L
            setDuration(this@DotsLoaderView.duration)
            play(createFadeAnimator(dot2LoaderIV, dimAlpha))
        }.also { animatorSets.add(it) }.start()
        AnimatorSet().apply {
            startDelay = 200L
            setDuration(this@DotsLoaderView.duration)
            play(createFadeAnimator(dot3LoaderIV, dimAlpha))
        }.also { animatorSets.add(it) }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sets still running since construction are left alone. Only sets cancelled by an earlier
        // detach are started again.
        animatorSets.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animatorSets.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    private fun createFadeAnimator(imageView: ImageView, fadeAmount: Float): ObjectAnimator {
        // The start value is read from the dot's alpha at creation. With the default restart mode,
        // each cycle jumps back to it and fades to fadeAmount again, e.g. 1.0 → 0.3 every 500 ms.
        return ObjectAnimator.ofFloat(imageView, "alpha", imageView.alpha, fadeAmount).apply {
            repeatCount = ValueAnimator.INFINITE
        }
    }

}
