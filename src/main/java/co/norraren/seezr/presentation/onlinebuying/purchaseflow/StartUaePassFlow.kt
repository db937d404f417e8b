package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

//Sent to views
object StartUaePassFlow : Command
