package co.norraren.seezr.presentation.base

import android.app.Application

/**
 * The app's Application class, named in the manifest. getInstance() serves it to code that holds
 * no Context.
 */
class AndroidApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: AndroidApplication

        fun getInstance() = instance
    }
}
