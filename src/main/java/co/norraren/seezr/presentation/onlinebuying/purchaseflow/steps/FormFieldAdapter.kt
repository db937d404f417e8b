/*
 * Shows the visible fields of each list it receives as an Observer. Each list is filtered to
 * visible items, diffed against the current list by name and by equality, and then swapped in.
 * Text, Files and Dropdown items map to view types 0, 1 and 2, each with its own holder; Dropdown
 * reuses the text layout. The lifecycle handling comes from BaseFormFieldAdapter.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import co.norraren.seezr.R

class FormFieldAdapter : BaseFormFieldAdapter<FormFieldViewHolder<FormFieldListItem>>(),
    Observer<List<FormFieldListItem>> {

    private var items: List<FormFieldListItem> = listOf()

    override fun onChanged(value: List<FormFieldListItem>?) {
        // A null list counts as empty. Only Text items can have isVisible false, so only they are
        // ever dropped here.
        val filteredItems = (value ?: emptyList()).filter { it.isVisible }
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            // Rows with equal names count as the same row, and Text names may be null, so two
            // nameless Text rows match each other.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].name == filteredItems[newItemPosition].name

            // Data class equality compares only constructor properties, so a Dropdown's
            // errorMessage, declared in its body, is left out.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition] == filteredItems[newItemPosition]

            override fun getNewListSize() = filteredItems.size

            override fun getOldListSize() = items.size

        }, true)
        // The swap has to come after calculateDiff, whose callback reads the old items, and before
        // dispatch, whose notify calls rely on getItemCount giving the new size.
        items = filteredItems
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is FormFieldListItem.Text -> 0
        is FormFieldListItem.Files -> 1
        is FormFieldListItem.Dropdown -> 2
    }

    override fun onBindViewHolder(holder: FormFieldViewHolder<FormFieldListItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormFieldViewHolder<FormFieldListItem> {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> Pair(R.layout.item_fragment_buy_field_text, ::TextFieldViewHolder)
            1 -> Pair(R.layout.item_fragment_buy_field_file, ::FilesFieldViewHolder)
            2 -> Pair(
                R.layout.item_fragment_buy_field_text,
                ::DropdownFieldViewHolder
            )
            else -> throw IllegalStateException("Unknown view type $viewType")
        }.let { (viewRes, viewHolderFactory) ->
            val itemView = layoutInflater.inflate(viewRes, parent, false)
            // The cast holds because the view type comes from the item's class, so each holder is
            // only bound to items of its own type.
            viewHolderFactory(itemView) as FormFieldViewHolder<FormFieldListItem>
        }
    }

}
