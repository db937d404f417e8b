/*
 * A benefit line: title, description, insurance, VAT and total cost amounts.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance

data class BenefitsListItem(val title : String ,val description : String, val insurance : Double, val vat : Double, val totalCost : Double)
