package com.philips.interact.android.presentation.utils

import com.philips.interact.android.domain.dto.Scene

/**
 * Weather scene first, then blinking, then the project's own scenes; scenes of the same type are
 * ordered by name.
 */
class SceneListComparator : Comparator<Scene> {

    /**
     * Names are compared only when two scenes have the same type order.
     */
    override fun compare(first: Scene, second: Scene): Int =
        compareValuesBy(first, second, { it.sceneType.order }, { it.name })
}
