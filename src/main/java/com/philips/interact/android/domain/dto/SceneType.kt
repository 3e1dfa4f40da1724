/*
 * A fixed set of scene kinds, each carrying an id, display name, colour and order value.
 */
package com.philips.interact.android.domain.dto

enum class SceneType(
    val id: String,
    val displayName: String,
    val color: Int,
    val order: Int
) {

    /**
     * The order values run 0, 1, 2 in declaration order, so sorting by order matches ordinal.
     */
    WEATHER("weather_scene", "Weather Scene", 0xFFFFFF, 0),
    BLINKING("", "", 0xFFFFFF, 1),
    SIMPLE("", "", 0xFFFFFF, 2);

}
