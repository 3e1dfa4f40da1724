/*
 * Creates, updates and live-previews scenes for one project through the injected FirebaseHelper.
 * Callers set projectId first; addScene and updateScene check connectivity, post IN_PROGRESS, then
 * post SUCCESS or ERROR (carrying the task's exception message) when the returned task completes.
 * The preview methods post no status and do nothing while projectId is null.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes.scene

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class AddEditSceneViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    var projectId: String? = null

    companion object {
        /**
         * Parses stored creation dates written as day-month-year, an underscore, then 24-hour time
         * with minutes; seconds are not kept, so a parsed date falls at the start of its minute.
         */
        val DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy_HH:mm", Locale.ENGLISH)
    }

    /**
     * Each add or update call posts IN_PROGRESS and then SUCCESS or ERROR; postValue lets the task
     * callbacks set it from any thread, but values posted faster than the main thread runs may
     * collapse so only the last is delivered.
     */
    val status = MutableLiveData<StatusResponse>()

    init {
        // Fills firebaseWrapper; any method used before this runs would hit an uninitialized
        // lateinit property.
        InteractApp.app.component.inject(this)
    }

    fun addScene(colorString: String, whitePart: Int?, sceneName: String) {
        if (isOnLine()) {
            status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))

            // A new scene gets the same current time as both its creation and its last-accessed
            // date.
            val creationDate = Calendar.getInstance()
            val lastAccessedDate = Calendar.getInstance()
            firebaseWrapper.addScene(
                colorString,
                whitePart,
                creationDate,
                lastAccessedDate,
                sceneName,
                projectId!!
            ).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
                } else {
                    status.postValue(StatusResponse(StatusResponse.Status.ERROR, task.exception?.message))
                }
            }
        } else {
            // Offline, no IN_PROGRESS is posted and Firebase is never called, so observers see
            // ERROR alone.
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "No connection"))
        }
    }

    fun updateScene(
        sceneId: String,
        sceneName: String,
        colorString: String,
        whitePart: Int?,
        creationDate: String
    ) {
        if (isOnLine()) {
            val creationDateCalendar = Calendar.getInstance()
            // Rebuilds the original creation time from its stored string so it is kept, while only
            // the last-accessed date moves to now.
            creationDateCalendar.time = DATE_FORMAT.parse(creationDate)

            status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))
            val lastAccessedDate = Calendar.getInstance()
            firebaseWrapper.updateScene(
                sceneId,
                colorString,
                whitePart,
                creationDateCalendar,
                lastAccessedDate,
                sceneName,
                projectId!!
            ).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
                } else {
                    status.postValue(
                        StatusResponse(
                            StatusResponse.Status.ERROR,
                            task.exception?.message
                        )
                    )
                }
            }
        } else {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "No connection"))
        }
    }

    fun sendPreview(colorString: String, whitePart: Int?) {
        // With no projectId, no preview is sent.
        projectId?.let {
            firebaseWrapper.sendScenePreview(it, colorString, whitePart)
        }
    }

    fun clearPreview() {
        projectId?.let {
            firebaseWrapper.removeScenePreview(it)
        }
    }
}
