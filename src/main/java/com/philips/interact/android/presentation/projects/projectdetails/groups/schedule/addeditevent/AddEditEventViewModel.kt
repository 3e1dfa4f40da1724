/*
 * Holds the state of an add-or-edit event screen and turns its input into add, edit or remove
 * calls on the injected FirebaseHelper, reporting results through the status LiveData. The
 * project, group and event ids must be set before loadEventData runs; it fills eventDate and then
 * sets sceneId, whose setter fetches the scene. The date and time pickers overwrite parts of the
 * shared eventDate Calendar. Each async call posts IN_PROGRESS and then SUCCESS or ERROR when its
 * task completes.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.utils.CrashlyticsWrapper

import java.util.Calendar

import javax.inject.Inject

class AddEditEventViewModel(application: Application) : BaseViewModel(application) {

    var projectId: String? = null
    var groupId: String? = null
    var eventId: String? = null
    /**
     * Starts at the current time and is changed in place, so a date pick and a time pick combine
     * into one moment.
     */
    val eventDate = Calendar.getInstance()

    var sceneId: String? = null
        set(value) {
            field = value
            // Runs on every assignment, even of the same value; projectId must already be set, or
            // loadScene posts nothing.
            loadScene(sceneId)
        }

    val selectedSceneLiveData = MutableLiveData<Scene>()
    val eventEntityLiveData = MutableLiveData<EventEntity>()
    val status = MutableLiveData<StatusResponse>()

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    init {
        // Injection happens at construction, so firebaseWrapper is ready before any method uses
        // it.
        InteractApp.app.component.inject(this)
    }

    fun loadEventData() {
        // If any id is missing, or the event is not found, nothing is posted.
        if (projectId != null && groupId != null && eventId != null) {
            val eventEntity = firebaseWrapper.getEvent(projectId!!, groupId!!, eventId!!)
            if (eventEntity != null) {
                eventEntityLiveData.postValue(eventEntity)
                initEventDate(eventEntity)
                // Assigned last, after the date is parsed, and the setter then loads the matching
                // scene.
                sceneId = eventEntity.sceneId
            }
        }
    }

    private fun initEventDate(eventEntity: EventEntity) {
        // A time string not matching DATE_FORMAT makes parse fail.
        eventDate.time = FirebaseHelper.DATE_FORMAT.parse(eventEntity.time)
    }

    private fun loadScene(sceneId: String?) {
        if (sceneId != null && projectId != null) {
            val scene = firebaseWrapper.getScene(projectId!!, sceneId)
            if (scene != null) {
                selectedSceneLiveData.postValue(scene)
            }
        }
    }

    /**
     * Copies only year, month and day, keeping the hour and minute: eventDate at 14:30 on 1 March
     * plus a picked 5 June gives 14:30 on 5 June.
     */
    fun setEventDate(calendar: Calendar) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        this.eventDate.set(Calendar.YEAR, year)
        this.eventDate.set(Calendar.MONTH, month)
        this.eventDate.set(Calendar.DAY_OF_MONTH, day)
    }

    /**
     * Hours use the 24-hour HOUR_OF_DAY field; seconds stay as they were.
     */
    fun setEventTime(hours: Int, minutes: Int) {
        this.eventDate.set(Calendar.HOUR_OF_DAY, hours)
        this.eventDate.set(Calendar.MINUTE, minutes)
    }

    fun onSubmitClicked() {
        // Checks run in order (connection, ids, scene), and the first failure posts one error and
        // stops.
        if (!isOnLine()) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "No connection"))
            return
        }
        if (projectId == null || groupId == null) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "Error occurred"))
            CrashlyticsWrapper.logError("Can't add/edit event. ProjectId: $projectId, GroupId: $groupId, EventId: $eventId")
            return
        }
        if (sceneId == null) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "Scene not chosen"))
            return
        }

        status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))

        // A null eventId means a new event, so the same screen serves both add and edit.
        val task = if (eventId == null) {
            firebaseWrapper.addEvent(projectId!!, groupId!!, eventDate, sceneId!!)
        } else {
            firebaseWrapper.editEvent(projectId!!, groupId!!, eventId!!, eventDate, sceneId!!)
        }

        task.addOnCompleteListener {
            if (it.isSuccessful) {
                status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
            } else {
                // The message is null when the task has no exception.
                status.postValue(StatusResponse(StatusResponse.Status.ERROR, it.exception?.message))
            }
        }
    }

    fun removeEvent() {
        if (!isOnLine()) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "No connection"))
            return
        }
        // Missing ids end the call without posting any status.
        if (projectId == null || groupId == null || eventId == null) {
            return
        }
        status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))
        firebaseWrapper.removeEvent(projectId!!, groupId!!, eventId!!)
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        status.postValue(StatusResponse(StatusResponse.Status.SUCCESS))
                    } else {
                        status.postValue(StatusResponse(StatusResponse.Status.ERROR, it.exception?.message))
                    }
                }
    }
}
