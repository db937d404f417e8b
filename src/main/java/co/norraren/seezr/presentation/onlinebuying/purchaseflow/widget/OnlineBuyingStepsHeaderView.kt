/*
 * Step header for the purchase flow: a breadcrumbs track with one text label under each dot. The
 * constructor inflates the layout holding the track, adds four labels and chains them edge to edge
 * across the width below it. updateStep then drives both the track and the labels from a single
 * PurchaseStep, or from null when no step is active.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import co.norraren.seezr.R
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.PurchaseStep

class OnlineBuyingStepsHeaderView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val breadcrumbs: OnlineBuyingBreadcrumbsView
    private val labels: Array<TextView>
    private val stepNames = resources.getStringArray(R.array.online_buying_step_names)
    private val inactiveColor = ResourcesCompat.getColor(resources, R.color.cta_purple_inactive, null)
    private val activeColor = ResourcesCompat.getColor(resources, R.color.cta_purple, null)

    init {
        inflate(context, R.layout.widget_online_buying_steps_header, this)
        breadcrumbs = findViewById(R.id.dots)
        val inflater = LayoutInflater.from(context)
        // Four labels, one per breadcrumb dot; stepNames must hold at least four entries, since
        // updateStep indexes it by label position.
        labels = Array(4) {
            (inflater.inflate(R.layout.widget_online_buying_step_name_item, this, false) as TextView).apply {
                id = generateViewId()
                gravity = Gravity.CENTER
                addView(this)
            }
        }

        // Clones the inflated constraints, then links each label to its neighbours (or to the
        // parent at either end). This forms a horizontal chain that splits the width among the
        // labels.
        ConstraintSet().apply {
            clone(this@OnlineBuyingStepsHeaderView)
            labels.forEachIndexed { index, view ->
                view.setTextColor(Color.WHITE)
                val startId = if (index == 0) PARENT_ID else labels[index - 1].id
                val endId = if (index == labels.size - 1) PARENT_ID else labels[index + 1].id
                connect(view.id, START, startId, if (startId == PARENT_ID) START else END, 0)
                connect(view.id, END, endId, if (endId == PARENT_ID) END else START, 0)
                if (startId != PARENT_ID) {
                    connect(startId, END, view.id, START, 0)
                }
                if (endId != PARENT_ID) {
                    connect(endId, START, view.id, END, 0)
                }
                // Every label hangs directly below the breadcrumbs track.
                connect(view.id, TOP, R.id.dots, BOTTOM)
            }
            applyTo(this@OnlineBuyingStepsHeaderView)
        }
    }

    /**
     * Example step 1: labels 0 and 1 show their names, and label 1 is bold in the active colour.
     * Labels 2 and 3 are blanked, and the track shows dot 0 completed and dot 1 current.
     */
    fun updateStep(newStep: PurchaseStep?) {
        // Null becomes -1, the track's "no step reached" state; every label is also blanked below.
        breadcrumbs.setCurrentStep(newStep?.step ?: -1)
        labels.forEachIndexed { index, label ->
            val shouldBeInvisible = newStep == null || newStep.step < index
            val isOnTheCurrentStep = newStep != null && index == newStep.step
            label.text = when {
                shouldBeInvisible -> ""
                else -> stepNames[index]
            }
            label.setTextColor(
                when {
                    isOnTheCurrentStep -> activeColor
                    else -> inactiveColor
                }
            )
            label.typeface = when {
                isOnTheCurrentStep -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
        }

    }
}
