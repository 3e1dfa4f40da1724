/*
 * Receives the scene the user taps in the scene picker list.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.scenepicker

import com.philips.interact.android.domain.dto.Scene

interface ScenePickerListener {
    fun onSceneSelected(scene: Scene)
}
