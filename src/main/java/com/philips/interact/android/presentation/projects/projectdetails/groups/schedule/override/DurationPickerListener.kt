/*
 * Contract the host activity implements for DurationPickerFragment: it supplies the scene, status
 * and duration streams plus the new-or-edit flag, and receives duration changes and scene and
 * submit taps.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override

import androidx.lifecycle.LiveData
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.StatusResponse

interface DurationPickerListener {
    fun getSceneLiveData(): LiveData<Scene>
    fun getStatusLiveData(): LiveData<StatusResponse>
    fun onDurationChanged(duration: Duration)
    fun onSubmitClicked()
    fun onSceneClicked()
    fun isNewOverride(): Boolean
    fun getDurationLiveData(): LiveData<Duration>
}
