/*
 * Returns the test-drive text from the online-sales texts, for the test-drive button's contact
 * dialog.
 */
package co.norraren.seezr.presentation.cardetails

import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts

internal object TestDriveTextSelector : (OnlineSalesContactTexts) -> String {
    override fun invoke(texts: OnlineSalesContactTexts): String = texts.testDrive
}
