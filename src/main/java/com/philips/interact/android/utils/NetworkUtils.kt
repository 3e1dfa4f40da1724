/*
 * Reports whether the device has a connected active network, using the platform's
 * ConnectivityManager.
 */
package com.philips.interact.android.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils(private val context: Context) {

    /**
     * True while the system reports a connected active network.
     */
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        // If the service is missing or has another type, the method reports offline instead of
        // throwing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        // With no active network, the comparison sees null, which is not true, so the result is
        // offline.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
