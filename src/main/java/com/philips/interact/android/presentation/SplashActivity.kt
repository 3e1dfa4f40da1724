/*
 * Splash screen that waits for a network connection and then routes the user by sign-in state.
 * onCreate injects dependencies and subscribes to connectivity changes. The first available
 * connection disposes that stream and calls onConnectivityAvailable, which opens either sign-in
 * or, after the project setup callback, the projects screen. While offline it only shows an error
 * toast.
 */
package com.philips.interact.android.presentation

import android.os.Bundle
import android.os.Handler
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.philips.interact.android.InteractApp
import com.philips.interact.android.R
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.projects.ProjectsActivity
import com.philips.interact.android.presentation.signin.SignInActivity
import com.philips.interact.android.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var networkUtils: NetworkUtils

    var connectivityDisposable: Disposable? = null

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    private lateinit var firebaseAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Injection has to run before the subscription below, because its callback reads
        // firebaseHelper, a lateinit field that throws if read unset.
        InteractApp.app.component.inject(this)
        firebaseAuth = FirebaseAuth.getInstance()

        val connectivityObservable = ReactiveNetwork.observeNetworkConnectivity(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The stream keeps emitting on every connectivity change, so it is disposed at the first
        // available connection, which alone starts the navigation.
        connectivityDisposable = connectivityObservable.subscribe(
            { connectivity ->
                if (connectivity.available()) {
                    // The main-thread observer receives each item through a posted message, so by
                    // the time this runs onCreate has returned and the field already holds the
                    // subscription.
                    connectivityDisposable?.dispose()
                    onConnectivityAvailable()
                } else {
                    // The subscription stays open, so every later offline change toasts again and
                    // the first online one moves on.
                    showError(R.string.no_connection);
                }
            },
            { throwable ->
                showError(throwable.message)
            }
        )
    }

    override fun onDestroy() {
        // Covers leaving before any connection arrived; after navigation the stream is already
        // disposed and is skipped.
        connectivityDisposable?.let {
            if (it.isDisposed) return@let
            it.dispose()
        }
        super.onDestroy()
    }

    private fun onConnectivityAvailable() {
        // A null current user means nobody is signed in, so sign-in opens after 300 ms; otherwise
        // navigation waits for initUserProjects to call back and then runs with no delay.
        if (firebaseAuth.currentUser == null) {
            goToSignInScreen(300L)
        } else {
            firebaseHelper.initUserProjects() {
                goToMainScreen(0)
            }
        }
    }

    private fun goToSignInScreen(
        delayMillis: Long
    ) {
        // The runnable runs on this thread's looper after the delay, and finish takes the splash
        // off the back stack.
        Handler().postDelayed({
            SignInActivity.startActivity(this)
            finish()
        }, delayMillis)
    }

    private fun goToMainScreen(
        delayMillis: Long
    ) {
        Handler().postDelayed({
            ProjectsActivity.startActivity(this)
            finish()
        }, delayMillis)
    }

}
