/*
 * Carries a single URL as a ParcelableCommand, with a secondary constructor that builds it from a
 * Parcel.
 */
package co.norraren.seezr.presentation.base

import android.os.Parcel

data class OpenCustomTabUrl(
  val url: String
) : ParcelableCommand() {

  constructor(parcel: Parcel) : this(
    url = parcel.readString()!!
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(url)
  }

}
