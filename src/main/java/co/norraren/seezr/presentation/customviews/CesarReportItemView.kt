/*
 * A vertical report row on a grey rectangle background that shows an icon, a section label and a
 * status text. The label and icon come once from XML attributes at construction. bind later sets
 * the status text and its colour from a CesarReportItemState.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import co.norraren.seezr.R
import co.norraren.seezr.presentation.cardetails.CesarReportItemState

class CesarReportItemView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    private val iconView: ImageView
    private val labelView: TextView
    private val statusView: TextView

    init {
        orientation = VERTICAL
        background = resources.getDrawable(R.drawable.cr_bg_gray_rect, null)

        inflate(ctx, R.layout.r_car_report_item, this)

        iconView = findViewById(R.id.imageView)
        labelView = findViewById(R.id.textViewLabel)
        statusView = findViewById(R.id.textViewStatus)

        // reportSectionIconId falls back to resource id 0 when the attribute is missing. The typed
        // array is recycled in finally even if reading fails.
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.CesarReportItemView, 0, 0)

        try {
            labelView.text = a.getString(R.styleable.CesarReportItemView_reportSectionTitle)
            iconView.setImageResource(a.getResourceId(R.styleable
                    .CesarReportItemView_reportSectionIconId, 0))
        } finally {
            a.recycle()
        }

    }

    fun bind(reportItemState: CesarReportItemState?) {
        // A null state leaves the previously bound status text and colour unchanged.
        if (reportItemState == null) return
        statusView.setText(reportItemState.stringId)
        // Both stringId and colorId are resource ids that are resolved here, and no theme is
        // passed for the colour.
        statusView.setTextColor(ResourcesCompat.getColor(resources, reportItemState.colorId, null))
    }

}
