/*
 * A Command holding registration details; the two Arabic fields are private, so outside code
 * cannot read them, yet they still count in equals, hashCode and toString.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

data class ShowRegisterUserConfirmationScreen(
    val fullNameEn: String,
    private val fullNameAr: String,
    val gender: String,
    val nationalityEn: String,
    private val nationalityAr: String,
    val emiratesIdNumber: String,
    val email: String,
    val mobileNumber: String
): Command
