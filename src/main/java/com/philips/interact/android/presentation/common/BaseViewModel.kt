/*
 * Base view model that collects the Rx subscriptions handed to addDisposable and disposes them all
 * in onCleared, and exposes a connectivity check through an injected NetworkUtils.
 */
package com.philips.interact.android.presentation.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.philips.interact.android.utils.NetworkUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This field must be injected before isOnLine is called, or reading the lateinit field throws.
     */
    @Inject
    lateinit var networkUtils: NetworkUtils

    private val disposables = mutableListOf<Disposable>()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun isOnLine() = networkUtils.isOnline()

    override fun onCleared() {
        releaseDisposable()
    }

    private fun releaseDisposable() {
        // Entries that are already disposed are skipped, and the list is emptied so that no
        // subscription is held after clearing.
        if (disposables.isNotEmpty()) {
            disposables.forEach {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            disposables.clear()
        }
    }
}
