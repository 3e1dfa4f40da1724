package com.philips.interact.android.utils

import com.philips.interact.android.data.FirebaseHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ProjectStatusUtil {

    /**
     * A project whose last report is older than this is shown as offline.
     */
    const val ONLINE_THRESHOLD_MINUTES = 5

    /**
     * lastTimeOnlineUTC is written in FirebaseHelper.DATE_FORMAT's pattern, in UTC. A null, blank
     * or unparseable value counts as offline; a time slightly ahead of the clock counts as online.
     */
    fun isProjectOnlineUTC(lastTimeOnlineUTC: String?): Boolean {
        if (lastTimeOnlineUTC.isNullOrBlank()) {
            return false
        }
        val lastOnline = try {
            // Trimmed here, so padding around a stored date still parses.
            utcDateFormat().parse(lastTimeOnlineUTC.trim())
        } catch (e: ParseException) {
            null
        } ?: return false

        val oldestOnline =
            System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ONLINE_THRESHOLD_MINUTES.toLong())
        // Inclusive bound: at 12:00:00 UTC, a last report at 11:55:00 is online and one at
        // 11:54:59 is offline.
        return lastOnline.time >= oldestOnline
    }

    // A new instance each call: SimpleDateFormat is not thread-safe, and the shared one uses the
    // device's time zone.
    private fun utcDateFormat() =
        SimpleDateFormat(FirebaseHelper.DATE_FORMAT.toPattern(), Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            // Out-of-range fields are rejected instead of rolled into the next unit, so such a
            // value counts as offline.
            isLenient = false
        }
}
