package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps

import android.view.View

/**
 * Uses the file layout; binding changes nothing on the row.
 */
internal class FilesFieldViewHolder(itemView: View) : FormFieldViewHolder<FormFieldListItem.Files>(itemView) {
    override fun bind(item: FormFieldListItem.Files) {
        // File fields have nothing to bind.
    }

}
