/*
 * Exception with a message and optional IOException cause; the single-argument form leaves the
 * cause null.
 */
package com.philips.interact.android

import java.io.IOException

class InteractException(message: String?, exception: IOException?) : Exception(message, exception) {
    constructor(message: String) : this(message, null)
}
