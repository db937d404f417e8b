/*
 * A centred vertical box that inflates the spec layout, shows a fixed spec name read from the
 * spec_name XML attribute, and lets callers set the value text later through setSpecValue.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import co.norraren.seezr.R
import kotlinx.android.synthetic.main.view_car_spec.view.*

class CarSpecBox @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    private var specName: String? = null
    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        View.inflate(ctx, R.layout.view_car_spec, this)
        // The styled attributes are recycled in finally even if reading fails. If spec_name is
        // absent, the name stays null.
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.CarSpecBox, 0, 0)
        try {
            specName = a.getString(R.styleable.CarSpecBox_spec_name)
        } finally {
            a.recycle()
        }
        carSpecNameTV.text = specName
    }

    fun setSpecValue(value: String?) {
        carSpecValueTV.text = value
    }
}
