/*
 * Shows the body types in a three-column grid and returns the chosen one to the caller. The
 * adapter observes viewModel.bodyTypes, which starts the load on first access, and redraws the
 * whole grid for each new list. Tapping a cell passes that cell's item to selectBodyType, whose
 * new list then redraws the grid. A ReturnBodyType command sets the result under the "BodyType"
 * extra and finishes the activity.
 */
package co.norraren.seezr.presentation.searchcars.bodytype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.databinding.SearchCarsBaseBinding
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ReturnBodyType
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickBodyTypeActivity : BaseActivity<BodyTypeViewModel>() {

    override val viewModel: BodyTypeViewModel by viewModel()
    private val adapter = BodyTypeAdapter()

    override fun handleCommand(command: Command): Boolean {
        var handled = true

        // Any command other than ReturnBodyType goes to the base class, and its answer becomes the
        // return value.
        when (command) {
            is ReturnBodyType -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("BodyType", command.bodyType))
                finish()
            }
            else -> handled = super.handleCommand(command)
        }

        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = DataBindingUtil.setContentView<SearchCarsBaseBinding>(this, R.layout.activity_pick_body_type)

        dataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerView.adapter = adapter
        // Reading bodyTypes here starts the database load. The adapter receives each new list
        // while the activity's lifecycle is active.
        viewModel.bodyTypes.observe(this, adapter)

        dataBinding.setViewModel(viewModel)
        dataBinding.lifecycleOwner = this
    }

    private inner class BodyTypeAdapter : RecyclerView.Adapter<BodyTypeViewHolder>(), Observer<List<BodyTypeListItem>> {

        private var items: List<BodyTypeListItem> = emptyList()

        /**
         * A null update is ignored and the current items are kept. Any other list replaces all
         * items and rebinds every cell.
         */
        override fun onChanged(update: List<BodyTypeListItem>?) {
            if (update != null) {
                items = update
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyTypeViewHolder {
            val view = layoutInflater.inflate(R.layout.item_body_types, parent, false)
            return BodyTypeViewHolder(view)
        }

        override fun onBindViewHolder(holder: BodyTypeViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    inner class BodyTypeViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val textView: TextView = itemView.findViewById(R.id.textView)
        /**
         * Assigned in bind; the click listener passes whatever item was last bound to this holder.
         */
        private lateinit var item: BodyTypeListItem

        init {
            rootView.setOnClickListener {
                viewModel.selectBodyType(item)
            }
        }

        fun bind(item: BodyTypeListItem) {
            this.item = item

            // A selected cell shows the selected icon at full opacity on a bordered background.
            // Other cells are half transparent, and resource 0 clears their background.
            val icon = if (item.isSelected) item.selectedIconId else item.unselectedIconId
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
            textView.text = item.value
            textView.alpha = if (item.isSelected) 1f else 0.5f
            textView.setBackgroundResource(if (item.isSelected) R.drawable.button_with_border else 0)
        }
    }
}
