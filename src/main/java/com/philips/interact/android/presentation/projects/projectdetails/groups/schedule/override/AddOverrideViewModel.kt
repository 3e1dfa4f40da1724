/*
 * Holds the state of one override form (project, group, scene and duration) and exposes it through
 * LiveData that the hosting activity and its pages observe. In edit mode loadOverrideDataIfExist
 * fills the scene and remaining time from the stored override; onSubmitClicked launches the
 * override and removeOverride deletes it, both reporting through status. projectId must be set
 * before sceneId, because the sceneId setter looks the scene up under the current project.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.philips.interact.android.InteractApp
import com.philips.interact.android.data.FirebaseHelper
import com.philips.interact.android.data.entity.OverrideEntity
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseViewModel
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.utils.CrashlyticsWrapper
import javax.inject.Inject

class AddOverrideViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "AddOverrideViewModel"
    }

    @Inject
    lateinit var firebaseWrapper: FirebaseHelper

    var projectId: String? = null
    var groupId: String? = null
    /**
     * Every assignment, null included, triggers loadScene; a null value or a still-null projectId
     * skips the lookup.
     */
    var sceneId: String? = null
        set(value) {
            field = value
            loadScene(value)
        }
    /**
     * The latest chosen duration, read by submit; durationLiveData only feeds the picker's
     * display, so the two may differ.
     */
    var duration: Duration? = null
    val selectedSceneLiveData = MutableLiveData<Scene>()
    val durationLiveData: MutableLiveData<Duration> = MutableLiveData()
    var isNewOverride = true
    val status = MutableLiveData<StatusResponse>()

    init {
        InteractApp.app.component.inject(this)
    }

    private fun loadScene(sceneId: String?) {
        val projectId = this.projectId
        // A null scene from getScene posts nothing, so the previously shown scene stays.
        if (projectId != null && sceneId != null) {
            firebaseWrapper.getScene(projectId, sceneId)?.let {
                selectedSceneLiveData.postValue(it)
            }
        }
    }

    /**
     * Checks run in order IDs, scene, duration, and only the first failure is reported; after
     * that, IN_PROGRESS is posted, then SUCCESS or ERROR with the task exception's message, which
     * may be null.
     */
    fun onSubmitClicked() {
        val projectId = this.projectId
        val groupId = this.groupId
        if (projectId == null || groupId == null) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "Error occurred"))
            CrashlyticsWrapper.logError("Can't add/edit override. ProjectId: $projectId, GroupId: $groupId")
            return
        }

        val sceneId = this.sceneId
        if (sceneId == null) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "Scene not chosen"))
            return
        }

        val duration = this.duration
        if (duration == null) {
            status.postValue(StatusResponse(StatusResponse.Status.ERROR, "Override duration not specified"))
            return
        }

        status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))
        firebaseWrapper.launchOverride(projectId, groupId, sceneId, duration)
            .addOnCompleteListener {
                status.postValue(
                    if (it.isSuccessful) {
                        StatusResponse(StatusResponse.Status.SUCCESS)
                    } else {
                        StatusResponse(StatusResponse.Status.ERROR, it.exception?.message)
                    }
                )
            }
    }

    fun loadOverrideDataIfExist() {
        // Duration is reset to five minutes on every call, so a call that finds no stored override
        // keeps that default.
        val defaultDuration = Duration(days = 0, hours = 0, minutes = 5)
        duration = defaultDuration
        val projectId = this.projectId
        val groupId = this.groupId

        if (projectId != null && groupId != null && !isNewOverride) {
            firebaseWrapper.getOverrideInfo(projectId, groupId)?.let {
                try {
                    sceneId = it.sceneId
                    duration = calculateDuration(it)
                    durationLiveData.postValue(duration)
                } catch (e: Throwable) {
                    CrashlyticsWrapper.logError(e)
                    durationLiveData.postValue(defaultDuration)
                }
            } ?: durationLiveData.postValue(defaultDuration)
        } else {
            durationLiveData.postValue(defaultDuration)
        }
    }

    // Splits the time left until the override ends into days, hours and minutes
    private fun calculateDuration(override: OverrideEntity): Duration {
        try {
            // A null parse result and any exception caught below both give one day.
            val endTime = FirebaseHelper.DATE_FORMAT.parse(override.endTime)?.time
                ?: return Duration(days = 1, hours = 0, minutes = 0)
            // For an end time 1 day 2 h 30 min 45 s ahead, min is 1590, hours 26, days 1,
            // remainingHours 2 and remainingMinutes 1590 − 1440 − 120 = 30; seconds are dropped.
            // Division truncates toward zero, so an end time 90 minutes past gives 0 days, −1
            // hour, −30 minutes.
            val millis = (endTime - System.currentTimeMillis())
            val sec = millis / 1000
            val min = sec / 60
            val hours = min / 60
            val days = hours / 24
            val remainingHours = hours - days * 24
            val remainingMinutes = min - days * 24 * 60 - remainingHours * 60
            return Duration(
                days = days.toInt(),
                hours = remainingHours.toInt(),
                minutes = remainingMinutes.toInt()
            )
        } catch (e: Throwable) {
            CrashlyticsWrapper.logError(e)
            Log.e(TAG, e.message, e)
            return Duration(days = 1, hours = 0, minutes = 0)
        }
    }

     /**
      * Nothing is posted when either ID is null, so the screen stays open with no message.
      */
     fun removeOverride() {
        val projectId = this.projectId
        val groupId = this.groupId

        if (projectId != null && groupId != null) {
            status.postValue(StatusResponse(StatusResponse.Status.IN_PROGRESS))
            firebaseWrapper.removeOverride(projectId, groupId).addOnCompleteListener {
                status.postValue(if (it.isSuccessful) {
                    StatusResponse(StatusResponse.Status.SUCCESS)
                } else {
                    StatusResponse(StatusResponse.Status.ERROR, it.exception?.message)
                })
            }
        }
    }

}
