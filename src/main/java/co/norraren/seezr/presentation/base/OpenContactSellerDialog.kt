/*
 * Command wrapping contact options; it is a plain Command, not a ParcelableCommand.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.contactoptions.ContactOptions

data class OpenContactSellerDialog(val options: ContactOptions) : Command
