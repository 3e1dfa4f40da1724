/*
 * Publishes the running application as a static reference and lazily builds a dependency component
 * that injects it on creation.
 */
package com.philips.interact.android

import android.app.Application
import com.philips.interact.android.di.AppComponent
import com.philips.interact.android.di.DaggerAppComponent
import com.philips.interact.android.di.module.AppModule

class InteractApp : Application() {
    companion object {
        lateinit var app: InteractApp
            private set
    }

    val component: AppComponent by lazy {DaggerAppComponent
        .builder()
        .appModule(AppModule(this))
        .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Reading app before this assignment throws, since the lateinit property is still unset.
        InteractApp.app = this
        component.inject(this)
    }
}
