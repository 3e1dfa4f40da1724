/*
 * Exposes one group's schedule from the shared FirebaseHelper. startListenToData asks the helper
 * to listen to the project. getData and errorMessageLiveData derive the chosen group's sorted
 * events and its error message from groupsLiveData. projectId and groupId must be set first,
 * because the listen and every removal are skipped while an id is missing. Removals report their
 * outcome through status as SUCCESS or ERROR.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.domain.dto.Event
import com.philips.interact.android.domain.dto.Group
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

class ScheduleViewModel(application: Application) :
    BaseViewModel(application) {

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    init {
        // Fills firebaseWrapper from the app's dependency component, so this must run before any
        // method here touches the helper.
        InteractApp.app.component.inject(this)
    }

    var projectId: String? = null
    var groupId: String? = null
    /**
     * getData's mapping sets this on each emission, so it is only current while that LiveData has
     * an active observer.
     */
    var dataPresent = false

    val status = MutableLiveData<StatusResponse>()


    fun startListenToData() {
        // Both ids must be non-blank, though only projectId is passed on; the mappings below pick
        // out the group later.
        if (!projectId.isNullOrBlank() && !groupId.isNullOrBlank()) {
            firebaseWrapper.listenToProjectData(projectId!!)
        }
    }

    /**
     * Orders events by ascending startDate, so the schedule reads earliest first.
     */
    val eventsComparator = Comparator<Event> { event1, event2 ->
        if (event1 != null && event2 != null) {
            return@Comparator event1.startDate.compareTo(event2.startDate)
        }
        return@Comparator 0
    }

    /**
     * Each call builds a new mapped LiveData. Every emission resets dataPresent, then appends the
     * startDate-sorted events of each group whose groupId equals ours (null-safe). With no match
     * the list is empty and dataPresent stays false.
     */
    fun getData(): LiveData<List<Event>> {
        return Transformations.map(firebaseWrapper.groupsLiveData) { list: List<Group>? ->
            dataPresent = false
            val retList = mutableListOf<Event>()
            list?.forEach { group ->
                if (StringUtils.equals(group.groupId, groupId)) {
                    dataPresent = group.eventsMap.isNotEmpty()
                    retList.addAll(group.eventsMap.values.sortedWith(eventsComparator))
                }
            }

            return@map retList
        }
    }

    fun errorMessageLiveData(): LiveData<String?> {
        return Transformations.map(firebaseWrapper.groupsLiveData) { list: List<Group>? ->
            list?.forEach { group ->
                if (StringUtils.equals(group.groupId, groupId)) {
                    // Returns the first matching group's message, or null when no group matches or
                    // the list is null.
                    return@map group.errorMessage
                }
            }
            return@map null
        }
    }

    fun removeEvent(event: Event?) {
        // Of the removals, only this one checks connectivity first; when offline it posts an ERROR
        // and sends nothing.
        if (!isOnLine()) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "No connection"))
            return
        }

        if (projectId != null && groupId != null) {
            // A null event is ignored without posting any status.
            event?.let {
                firebaseWrapper.removeEvent(projectId!!, groupId!!, it.id)
                    .addOnCompleteListener { task ->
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
            }
        }
    }

    /**
     * No connectivity check is made here; the task's result alone decides the posted status.
     */
    fun removeOverride() {
        if (projectId != null && groupId != null) {
            firebaseWrapper.removeOverride(projectId!!, groupId!!)
                .addOnCompleteListener { task ->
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
        }
    }

    /**
     * No status is posted, and the call's result is not observed.
     */
    fun removeErrorMessage() {
        if (projectId != null && groupId != null) {
            firebaseWrapper.removeErrorMessage(projectId!!, groupId!!)
        }
    }
}
