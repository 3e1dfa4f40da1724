/*
 * Contract the host activity implements for DatePickerFragment: it supplies the scene, event and
 * status LiveData the fragment observes, and receives date, time, scene-tap and submit actions
 * from it.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.addeditevent.datetimepicker

import androidx.lifecycle.LiveData
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.StatusResponse
import java.util.Calendar

interface DateTimePickerListener {

    fun onDateChanged(calendar: Calendar)

    fun onTimeChanged(hours: Int, minutes: Int)

    fun onSceneClicked()

    fun getSceneLiveData(): LiveData<Scene>

    fun onSubmitClicked()

    fun getEventLiveData(): LiveData<EventEntity>

    fun getStatusLiveData(): LiveData<StatusResponse>
}
