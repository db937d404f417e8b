/*
 * Holds the body type choices for the picker screen and turns taps into a returned result. The
 * first read of bodyTypes starts a one-shot database read. DbBodyTypesConsumer fills listItems
 * from the result, and a failed read is reported and closes the screen. selectBodyType publishes a
 * new list, and onNextClicked sends the selected value back as a command.
 */
package co.norraren.seezr.presentation.searchcars.bodytype

import androidx.lifecycle.LiveData
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.ReturnBodyType
import co.norraren.seezr.presentation.utils.ListLiveData
import io.reactivex.functions.Consumer

class BodyTypeViewModel(
        baseDependencies: BaseViewModel.Dependencies,
        appDatabase: AppDatabase
) : BaseViewModel(baseDependencies) {

    private val bodyTypeDao = appDatabase.bodyTypeDao()
    internal val listItems = ListLiveData<BodyTypeListItem>()

    /**
     * The lazy block runs once per view model, so the load starts only on the first access and is
     * never repeated.
     */
    val bodyTypes: LiveData<List<BodyTypeListItem>> by lazy {
        loadBodyTypes()
        listItems
    }

    private fun loadBodyTypes() {
        addSubscription {
            // firstOrError keeps only the first emission, so later database changes do not update
            // the list.
            bodyTypeDao.getAll()
                    .firstOrError()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(DbBodyTypesConsumer(this), Consumer { throwable ->
                        logger.reportException(throwable)
                        sendCommand(CloseScreenCommand)
                    })
        }
    }

    fun selectBodyType(item: BodyTypeListItem) {
        val items = listItems.value
        if (items == null) {
            logger.warning("BodyTypeListItem $item clicked but listItems had no list")
            return
        }

        // Every item is marked selected or not by comparing values, so any duplicates of the
        // tapped value would all become selected.
        listItems.value = items.map { it.copy(isSelected = it.value == item.value) }
    }

    fun onNextClicked() {
        val selected = bodyTypes.value?.firstOrNull { it.isSelected }
        if (selected == null) {
            logger.warning("next button clicked but couldn't find a selected body type")
            return
        }

        sendCommand(ReturnBodyType(selected.value))
    }
}
