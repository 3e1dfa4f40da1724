/*
 * Binds the application Context and a NetworkUtils built from it, each once per component, using
 * the InteractApp given at construction.
 */
package com.philips.interact.android.di.module

import android.content.Context
import com.philips.interact.android.InteractApp
import com.philips.interact.android.utils.NetworkUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val app: InteractApp) {

    @Provides
    @Singleton
    fun providesContext(): Context = app.applicationContext

    @Provides
    @Singleton
    fun providesNetworkUtil(context: Context): NetworkUtils =
        NetworkUtils(context)
}
