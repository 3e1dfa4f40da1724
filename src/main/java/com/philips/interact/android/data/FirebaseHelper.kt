/*
 * Wraps a Firebase Realtime Database: it reads which projects the signed-in user may see, listens
 * to the whole "projects" tree and to one selected project, and turns the raw snapshot maps into
 * entities and domain objects that it publishes through LiveData. Project data moves through
 * projectListener, then the parse helpers, then projectCache, then updateLiveData, which posts
 * groups, scenes and online state. initUserProjects has to fill accessibleProjects before
 * projectsListener can post anything. The lookup methods read only projectCache and return null or
 * false when the cache holds a different project. Each write goes straight to a database path, and
 * most writes return the Task.
 */
package com.philips.interact.android.data

import android.graphics.Color
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.philips.interact.android.data.entity.EventEntity
import com.philips.interact.android.data.entity.GroupEntity
import com.philips.interact.android.data.entity.OverrideEntity
import com.philips.interact.android.data.entity.ProjectEntity
import com.philips.interact.android.data.entity.SceneEntity
import com.philips.interact.android.data.entity.WeatherSceneEntity
import com.philips.interact.android.domain.dto.Event
import com.philips.interact.android.domain.dto.Group
import com.philips.interact.android.domain.dto.Project
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.domain.dto.ScheduleOverride
import com.philips.interact.android.presentation.projects.projectdetails.groups.schedule.override.Duration
import com.philips.interact.android.utils.CrashlyticsWrapper
import com.philips.interact.android.utils.ProjectStatusUtil
import com.philips.interact.android.utils.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import org.apache.commons.lang3.StringUtils

/**
 * The two listeners are kept as fields so the same object reaches both addValueEventListener and
 * removeEventListener, because removal matches by listener instance. accessibleProjects,
 * projectCache and lastProjectId are shared between these callbacks and the public methods.
 */
class FirebaseHelper(private val database: FirebaseDatabase) {

    companion object {
        /**
         * The blinking and weather ids are built-in scenes that are not stored under a project's
         * scenes node; the lookup helpers fall back to these constants when an id is not in the
         * cache.
         */
        const val BLINKING_SCENE_KEY = "blinking_scene"
        const val BLINKING_SCENE_NAME = "Blinking scene"
        const val BLINKING_SCENE_COLOR = "#FFFFFF"
        const val WEATHER_DEPENDENT_SCENE_KEY = "weather_scene"
        const val WEATHER_DEPENDENT_SCENE_NAME = "Weather Scene"
        const val WEATHER_DEPENDENT_SCENE_COLOR = "#FFFFFF"
        const val TAG = "FirebaseHelper"
        /**
         * Written unchanged into the preview node's duration field.
         */
        const val SCENE_PREVIEW_DURATION = 20
        /**
         * Every stored scene, event and override time is written and parsed with this
         * minute-precision pattern (day, month, year, underscore, hour:minute), so changing it
         * breaks reading of existing data.
         */
        val DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy_HH:mm", Locale.ENGLISH)
        /**
         * Adds seconds and milliseconds and is used only for the preview's createdDate.
         */
        val PREVIEW_DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss.SSS", Locale.ENGLISH)
    }

    /**
     * Gets the whole projects tree on each change and keeps only keys found in accessibleProjects.
     * If that list is still empty, an empty list is posted. If the node does not exist, nothing is
     * posted and observers keep the previous list.
     */
    private val projectsListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Log.e(TAG, error.message)
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                if (snapshot.exists()) {
                    val projectsToReturn = mutableListOf<Project>()
                    // Expects a map of project id to project map. Any other shape throws, and the
                    // catch reports it.
                    val hashMapData = snapshot.value as HashMap<String, Any>
                    for (projectItem in hashMapData.entries) {
                        val key = projectItem.key
                        if (accessibleProjects.contains(key)) {
                            projectsToReturn.add(parseProjectInfo(projectItem))
                        }
                    }
                    // postValue can be called from any thread, and observers receive the latest
                    // value on the main thread.
                    projectsLiveData.postValue(projectsToReturn)
                }
            } catch (tr: Throwable) {
                CrashlyticsWrapper.logError(tr)
                errorLiveData.postValue(tr.message)
            }
        }
    }

    /**
     * Attached to a single projects/<id> node. Each change rebuilds projectCache from scratch and
     * republishes from it.
     */
    private val projectListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Log.e(TAG, error.message)
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                if (snapshot.exists()) {
                    val projectId = snapshot.key
                    // Only name is required. A missing groups, scenes, status or weatherScenes
                    // node casts to a null map, and the parse helpers then return an empty map or
                    // null.
                    val rawData = snapshot.value as Map<String, Any>
                    val name = rawData["name"] as String
                    val groupMap = parseGroups(rawData["groups"] as Map<String, Any?>?)
                    val sceneMap = parseScenes(rawData["scenes"] as Map<String, Any?>?)
                    val lastTimeOnlineUTC = parseStatus(rawData["status"] as Map<String, Any?>?)
                    val weatherSceneMap = parseWeatherScenes(rawData["weatherScenes"] as Map<String, Any?>?)
                    // The snapshot key is the project id because the listener sits on
                    // projects/<id>.
                    projectCache = ProjectEntity(projectId!!, name, lastTimeOnlineUTC, groupMap, sceneMap, weatherSceneMap)
                    // updateLiveData reads projectCache, so the cache has to be assigned first.
                    updateLiveData()
                }
            } catch (tr: Throwable) {
                CrashlyticsWrapper.logError(tr)
                errorLiveData.postValue(tr.message)
            }
        }
    }

    /**
     * Holds the ids of projects whose flag under the user's node is true. initUserProjects fills
     * it and clearProjects empties it. projectsListener uses it as its filter.
     */
    val accessibleProjects = mutableListOf<String>()
    /**
     * Holds the latest parsed state of the one project being listened to. It is null until the
     * first projectListener callback and is reset when listenToProjectData switches project.
     */
    var projectCache: ProjectEntity? = null

    val projectsLiveData = MutableLiveData<List<Project>>()
    val projectOnlineLiveData = MutableLiveData<Boolean>()
    val groupsLiveData = MutableLiveData<List<Group>>()
    val scenesLiveData = MutableLiveData<List<Scene>>()
    val errorLiveData = SingleLiveEvent<String>()

    @Volatile
    private var lastProjectId: String? = null


    /**
     * Reads Users/<uid>/Projects once. callBack runs after the list is filled, and also when the
     * node is missing, in which case the list stays empty. It is not run when no user is signed
     * in, when the read is cancelled, or when parsing throws.
     */
    fun initUserProjects(callBack: () -> Unit) {
        accessibleProjects.clear()
        FirebaseAuth.getInstance().currentUser?.uid?.let {
            accessibleProjects.clear()
            database.getReference("Users/$it/Projects").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            // Each child value is cast to Boolean; a non-boolean value throws
                            // before callBack is reached.
                            val hashMapData: HashMap<String, Boolean> = snapshot.value as HashMap<String, Boolean>
                            for (item in hashMapData.entries) {
                                if (item.value) accessibleProjects.add(item.key)
                            }
                            callBack.invoke()
                        } else callBack.invoke()
                    } catch (e: Throwable) {
                        CrashlyticsWrapper.logError(e)
                        errorLiveData.postValue(e.message)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, error.message)
                }
            })
        }
    }

    /**
     * callBack receives "Unknown" for both values when userId is null or parsing fails. When the
     * user node does not exist, callBack is not called at all.
     */
    fun loadUserInfo(userId: String?, callBack: (userEmail: String, userName: String) -> Unit) {
        if (userId != null) {
            database.getReference("Users/$userId").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, error.message)
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.exists()) {
                            val hashMapData: HashMap<String, Any> = snapshot.value as HashMap<String, Any>
                            // A missing email or name is a null cast to String, which throws into
                            // the catch.
                            val email = hashMapData["email"] as String
                            val name = hashMapData["name"] as String
                            callBack(email, name)
                        }
                    } catch (e: Throwable) {
                        CrashlyticsWrapper.logError(e)
                        errorLiveData.postValue(e.message)
                        callBack("Unknown", "Unknown")
                    }
                }
            })
        } else {
            callBack("Unknown", "Unknown")
        }
    }

    fun startListeningProjects() {
        with(database.getReference("projects")) {
            // Keeps the local copy of the tree synced. The listener fires once with the current
            // value and then on each change.
            keepSynced(true)
            addValueEventListener(projectsListener)
        }
    }

    fun stopListeningProjects() {
        database.getReference("projects").removeEventListener(projectsListener)
    }

    /**
     * Calling again with the current id does nothing, so repeated calls never stack listeners. A
     * different id detaches the old listener, clears the cache and the posted values, and then
     * attaches the new listener.
     */
    fun listenToProjectData(projectId: String) {
        if (lastProjectId == null) {
            startListeningProject(projectId)
            lastProjectId = projectId
        } else {
            if (!StringUtils.equals(projectId, lastProjectId)) {
                stopListeningProject(lastProjectId!!)
                // Cleared before the new listener attaches so that nothing is answered from the
                // previous project while the first snapshot is pending.
                projectCache = null
                groupsLiveData.postValue(listOf())
                scenesLiveData.postValue(listOf())
                errorLiveData.postValue(null)
                projectOnlineLiveData.postValue(null)
                lastProjectId = projectId
                startListeningProject(projectId)
            }
        }
    }

    /**
     * Creates a scene under a random UUID with on set to true. "white" is written only when
     * whitePart is non-null. projectListener picks up the change, and the returned Task reports
     * success or failure of the write.
     */
    fun addScene(
            sceneColor: String,
            whitePart: Int?,
            createdTime: Calendar,
            updatedTime: Calendar,
            name: String,
            projectId: String
    ): Task<Void> {
        val sceneId = UUID.randomUUID().toString()
        val sceneObject = HashMap<String, Any?>()
        // Stored at minute precision, so seconds and milliseconds are dropped.
        val createdDateString = DATE_FORMAT.format(createdTime.time)
        val updatedDateString = DATE_FORMAT.format(updatedTime.time)
        whitePart?.let { sceneObject["white"] = it }
        sceneObject["color"] = sceneColor
        sceneObject["createdTime"] = createdDateString
        sceneObject["updatedTime"] = updatedDateString
        sceneObject["name"] = name
        sceneObject["on"] = true

        return database.getReference("projects/$projectId/scenes").child(sceneId).setValue(sceneObject)
    }

    /**
     * setValue replaces the whole child. Any field not in this map is removed, including an
     * earlier "white" when whitePart is null.
     */
    fun updateScene(
            sceneId: String,
            sceneColor: String,
            whitePart: Int?,
            createdTime: Calendar,
            updatedTime: Calendar,
            name: String,
            projectId: String
    ): Task<Void> {
        val sceneObject = HashMap<String, Any?>()
        val createdDateString = DATE_FORMAT.format(createdTime.time)
        val updatedDateString = DATE_FORMAT.format(updatedTime.time)
        whitePart?.let { sceneObject["white"] = it }
        sceneObject["color"] = sceneColor
        sceneObject["createdTime"] = createdDateString
        sceneObject["updatedTime"] = updatedDateString
        sceneObject["name"] = name
        sceneObject["on"] = true

        return database.getReference("projects/$projectId/scenes").child(sceneId).setValue(sceneObject)
    }

    /**
     * Adds a schedule entry under a random id. The entry holds only the scene id and the formatted
     * time.
     */
    fun addEvent(
            projectId: String,
            groupId: String,
            eventDate: Calendar,
            sceneId: String
    ): Task<Void> {
        val eventId = UUID.randomUUID().toString()
        val eventObject = HashMap<String, Any?>()
        // The full date including the year is written, but mapSchedule replaces the year with the
        // current one when reading.
        val dateString = DATE_FORMAT.format(eventDate.time)

        eventObject["sceneUid"] = sceneId
        eventObject["time"] = dateString

        return database.getReference("projects/$projectId/groups/$groupId/schedules").child(eventId).setValue(eventObject)
    }

    /**
     * Overwrites the event with the same two fields, so any other child of the event node is
     * dropped.
     */
    fun editEvent(
            projectId: String,
            groupId: String,
            eventId: String,
            eventDate: Calendar,
            sceneId: String
    ): Task<Void> {
        val eventObject = HashMap<String, Any?>()
        val dateString = DATE_FORMAT.format(eventDate.time)
        eventObject["sceneUid"] = sceneId
        eventObject["time"] = dateString
        return database.getReference("projects/$projectId/groups/$groupId/schedules").child(eventId).setValue(eventObject)
    }

    /**
     * Each project has a single preview node, so a new preview replaces the previous one. The
     * write result is not returned.
     */
    fun sendScenePreview(projectId: String, colorString: String, whitePart: Int?) {
        val dateString = PREVIEW_DATE_FORMAT.format(Calendar.getInstance().time)
        val sceneMap = HashMap<String, Any?>()
        sceneMap["createdDate"] = dateString
        sceneMap["duration"] = SCENE_PREVIEW_DURATION
        sceneMap["color"] = colorString
        whitePart?.let { sceneMap["white"] = it }
        val referenceImagePreview = database.getReference("projects/$projectId/preview")
        referenceImagePreview.setValue(sceneMap)
    }

    fun removeScenePreview(projectId: String) {
        val referenceImagePreview = database.getReference("projects/$projectId/preview")
        referenceImagePreview.removeValue()
    }

    /**
     * Returns true only when the cache holds projectId and no event in any group uses sceneId. A
     * missing or mismatched cache is logged and gives false.
     */
    fun canRemoveScene(projectId: String, sceneId: String): Boolean {
        projectCache?.let { projectEntity ->
            if (StringUtils.equals(projectEntity.id, projectId)) {
                // a scene still used by any scheduled event can't be removed
                for (groupEntity in projectEntity.groups.values) {
                    for (eventEntity in groupEntity.eventMap.values) {
                        if (StringUtils.equals(eventEntity.sceneId, sceneId)) return false
                    }
                }
                return true
            } else {
                CrashlyticsWrapper.logError("wrong project cache while removing scene")
                Log.e(TAG, "wrong project cache while removing scene")
            }
        } ?: run {
            CrashlyticsWrapper.logError("project cache is empty while removing scene")
            Log.e(TAG, "project cache is empty while removing scene")
        }
        return false
    }

    /**
     * Clears only the id list; projectsLiveData keeps its last value.
     */
    fun clearProjects() {
        accessibleProjects.clear()
    }

    /**
     * Deletes the scene without consulting canRemoveScene, which is a separate check.
     */
    fun removeScene(projectId: String, sceneId: String): Task<Void> {
        return database.getReference("projects/$projectId/scenes/$sceneId").removeValue()
    }

    fun removeEvent(projectId: String, groupId: String, eventId: String): Task<Void> {
        return database.getReference("projects/$projectId/groups/$groupId/schedules/$eventId").removeValue()
    }

    fun removeErrorMessage(projectId: String, groupId: String) {
        // Deletes only the group's errorMessage field.
        database.getReference("projects/$projectId/groups/$groupId/errorMessage").removeValue()
    }

    /**
     * Stored scenes are checked first, then the built-in ids, so a stored scene under a built-in
     * key wins. Returns null when the cache is absent, belongs to another project, or has no such
     * id.
     */
    fun getScene(projectId: String, sceneId: String): Scene? {
        projectCache?.run {
            if (StringUtils.equals(id, projectId)) {
                return if (scenes.containsKey(sceneId)) {
                    val sceneEntity = scenes[sceneId]!!
                    Scene(sceneEntity.id, sceneEntity.color, sceneEntity.createdTime, sceneEntity.name, sceneEntity.updatedTime, SceneType.SIMPLE)
                } else {
                    if (StringUtils.equals(sceneId, WEATHER_DEPENDENT_SCENE_KEY)) {
                        createWeatherDependantScene()
                    } else if (StringUtils.equals(sceneId, BLINKING_SCENE_KEY)) {
                        createBlinkingScene()
                    } else null
                }
            }
        }
        return null
    }

    /**
     * Returns the raw EventEntity with its stored time string, not the year-adjusted Event built
     * by mapSchedule.
     */
    fun getEvent(projectId: String, groupId: String, eventId: String): EventEntity? {
        projectCache?.run {
            if (StringUtils.equals(id, projectId)) {
                // groups is keyed by id, but the lookup scans the values and compares group.id.
                groups.values.run {
                    for (group in this) {
                        if (StringUtils.equals(group.id, groupId)) {
                            for (event in group.eventMap.values) {
                                if (StringUtils.equals(event.id, eventId)) return event
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * The end time is now plus days, hours and minutes; Calendar.add carries into larger fields.
     * For example, 1 day, 2 hours and 30 minutes added at 10:00 gives 12:30 on the next day. The
     * whole overrideSchedule node is replaced with override set to true.
     */
    fun launchOverride(projectId: String, groupId: String, sceneId: String, duration: Duration): Task<Void> {
        val overrideEndCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, duration.days)
            add(Calendar.HOUR_OF_DAY, duration.hours)
            add(Calendar.MINUTE, duration.minutes)
        }
        // The formatted end time drops seconds, so once parsed it can fall up to a minute before
        // now plus duration.
        val dateString = DATE_FORMAT.format(overrideEndCalendar.time)
        val overrideSceneObject = HashMap<String, Any?>()
        overrideSceneObject["endTime"] = dateString
        overrideSceneObject["selectedSceneUid"] = sceneId
        overrideSceneObject["override"] = true

        return database.getReference("projects/$projectId/groups/$groupId/overrideSchedule").setValue(overrideSceneObject)
    }

    fun removeOverride(projectId: String, groupId: String): Task<Void> {
        // Sets only the flag to false and leaves endTime and selectedSceneUid in place.
        return database.getReference("projects/$projectId/groups/$groupId/overrideSchedule/override").setValue(false)
    }

    /**
     * Checks only that the end time is in the future; the override flag comes back inside the
     * returned entity.
     */
    fun getOverrideInfo(projectId: String, groupId: String): OverrideEntity? {
        projectCache?.run {
            if (StringUtils.equals(id, projectId)) {
                groups.values.run {
                    for (group in this) {
                        if (StringUtils.equals(group.id, groupId)) {
                            val overrideEntity = group.override
                            return overrideEntity?.run {
                                if (isOverrideActual(this)) return this
                                else null
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns false when the cache is absent, belongs to another project, or has no
     * lastTimeOnlineUTC. Otherwise ProjectStatusUtil decides.
     */
    fun isProjectOnline(projectId: String): Boolean {
        projectCache?.run {
            return if (StringUtils.equals(id, projectId)) {
                lastTimeOnlineUTC?.run {
                    ProjectStatusUtil.isProjectOnlineUTC(this)
                } ?: false
            } else false
        }
        return false
    }

    private fun isOverrideActual(overrideEntity: OverrideEntity): Boolean {
        // A parse failure is logged and counts as not actual.
        return try {
            val currentTime = Calendar.getInstance()
            val endTime = Calendar.getInstance().apply {
                DATE_FORMAT.parse(overrideEntity.endTime)?.let { time = it }
            }
            endTime.after(currentTime)
        } catch (tr: Throwable) {
            CrashlyticsWrapper.logError(tr)
            false
        }
    }

    private fun startListeningProject(projectId: String) {
        with(database.getReference("projects/$projectId")) {
            keepSynced(true)
            addValueEventListener(projectListener)
        }
    }

    private fun stopListeningProject(projectId: String) {
        database.getReference("projects/$projectId").removeEventListener(projectListener)
    }

    /**
     * When the groups map is empty, groupsLiveData is not posted. Scenes and online state are
     * posted on every call.
     */
    private fun updateLiveData() {
        projectCache?.run {
            if (groups.isNotEmpty()) {
                val groupsToReturn = mutableListOf<Group>()
                for (entry in groups.entries) {
                    // Passes the group's id. mapScheduleOverride looks it up in
                    // projectCache.groups, which parseGroups keys by that same id.
                    val overrideScheduleItem = mapScheduleOverride(entry.value.id)
                    groupsToReturn.add(Group(entry.key, entry.value.groupNumber, entry.value.lampsNumber, entry.value.name, mapSchedule(entry.value.eventMap, overrideScheduleItem), entry.value.errorMessage))
                }
                groupsLiveData.postValue(groupsToReturn)
            }

            val scenesToReturn = mutableListOf<Scene>()
            if (scenes.isNotEmpty()) {
                for (entry in scenes.entries) {
                    scenesToReturn.add(Scene(entry.key, entry.value.color, entry.value.createdTime, entry.value.name, entry.value.updatedTime, SceneType.SIMPLE))
                }
            }

            // The built-in scenes are appended after the stored ones, so the posted list always
            // ends with the weather scene and then the blinking scene.
            scenesToReturn.add(createWeatherDependantScene())
            scenesToReturn.add(createBlinkingScene())
            scenesLiveData.postValue(scenesToReturn)
            projectOnlineLiveData.postValue(ProjectStatusUtil.isProjectOnlineUTC(lastTimeOnlineUTC))
        }
    }

    /**
     * Returns null when the group has no override, when its scene has no name or color in the
     * cache, or when endTime fails to parse. A parse failure is logged.
     */
    private fun mapScheduleOverride(groupId: String): ScheduleOverride? {
        var schedule: ScheduleOverride? = null
        projectCache?.groups?.get(groupId)?.run {
            override?.let {
                try {
                    val sceneId = it.sceneId
                    val sceneName = getSceneNameFromCache(sceneId)
                    val sceneColor = getColorFromCache(sceneId)
                    val overrideEndDate = Calendar.getInstance()
                    val overrideState = it.override
                    overrideEndDate.time = DATE_FORMAT.parse(it.endTime)!!
                    if (sceneName != null && sceneColor != null) {
                        // The scene type is chosen by id: the two built-in keys map to their own
                        // types, and any other id is SIMPLE.
                        schedule = when (sceneId) {
                            WEATHER_DEPENDENT_SCENE_KEY -> ScheduleOverride(sceneName, overrideEndDate, sceneColor, SceneType.WEATHER, overrideState)
                            BLINKING_SCENE_KEY -> ScheduleOverride(sceneName, overrideEndDate, sceneColor, SceneType.BLINKING, overrideState)
                            else -> ScheduleOverride(sceneName, overrideEndDate, sceneColor, SceneType.SIMPLE, overrideState)
                        }
                    }
                } catch (e: Throwable) {
                    CrashlyticsWrapper.logError(e)
                    Log.e(TAG, e.message, e)
                }
            }
        }
        return schedule
    }

    /**
     * Drops an event whose scene has no name or color in the cache, or whose time fails to parse.
     * It then marks one event active and attaches the override to it.
     */
    private fun mapSchedule(eventRaw: Map<String, EventEntity>?, overrideItem: ScheduleOverride?): Map<String, Event> {
        val resultSchedule = mutableMapOf<String, Event>()
        eventRaw?.let { rawSchedule ->
            rawSchedule.entries.forEach { entry ->
                try {
                    val selectedSceneId = entry.value.sceneId
                    val sceneColor: Int? = getColorFromCache(selectedSceneId)
                    val sceneName: String? = getSceneNameFromCache(selectedSceneId)
                    // the stored time is moved into the current year
                    val eventDate = Calendar.getInstance()
                    // The year is read before the time is overwritten, because assigning time
                    // replaces it. An entry stored with any year is then treated as falling in the
                    // current year.
                    val year = eventDate.get(Calendar.YEAR)
                    eventDate.time = DATE_FORMAT.parse(entry.value.time)!!
                    eventDate.set(Calendar.YEAR, year)
                    if (sceneColor != null && sceneName != null) {
                        resultSchedule[entry.key] = when (selectedSceneId) {
                            WEATHER_DEPENDENT_SCENE_KEY -> Event(entry.key, eventDate, sceneColor, sceneName, sceneType = SceneType.WEATHER)
                            BLINKING_SCENE_KEY -> Event(entry.key, eventDate, sceneColor, sceneName, sceneType = SceneType.BLINKING)
                            else -> Event(entry.key, eventDate, sceneColor, sceneName, sceneType = SceneType.SIMPLE)
                        }
                    }

                } catch (tr: Throwable) {
                    Log.e(TAG, tr.message, tr)
                    CrashlyticsWrapper.logError(tr)
                }
            }
        }
        // Has to run before initOverrideInfo, which attaches override data only to the event
        // already marked active.
        initActiveEventItem(resultSchedule)
        initOverrideInfo(resultSchedule, overrideItem)
        return resultSchedule
    }

    /**
     * Attaches the override to the active event only while its flag is true and the expiration has
     * not passed.
     */
    private fun initOverrideInfo(eventsMap: Map<String, Event>, overrideData: ScheduleOverride?) {
        if (eventsMap.isNotEmpty() && overrideData != null && overrideData.isActive) {
            if (!Calendar.getInstance().after(overrideData.overrideExpirationDate)) {
                for (item in eventsMap.values) {
                    if (item.isActive) item.overrideData = overrideData
                }
            }
        }
    }

    private fun initActiveEventItem(eventsMap: Map<String, Event>) {
        if (eventsMap.isNotEmpty()) {
            val eventsSorted = mutableListOf<Event>()
            eventsSorted.addAll(eventsMap.values)
            // The sorted list is used only for the fallback when no event has started yet.
            eventsSorted.sortWith { item1, item2 -> item1.startDate.compareTo(item2.startDate) }
            val currentCalendar = Calendar.getInstance()
            // the latest event that has already started, otherwise the last one by start date
            var activeEventItem: Event? = null
            // Example: events at 08:00, 12:00 and 20:00 with the clock at 13:00 make 12:00 active.
            // At 06:00 none has started, so 20:00, the last one by start date, becomes active.
            for (eventItem in eventsMap.values) {
                if (eventItem.startDate.before(currentCalendar) && (activeEventItem == null ||
                                eventItem.startDate.after(activeEventItem.startDate))) {
                    activeEventItem = eventItem
                }
            }
            activeEventItem = activeEventItem ?: eventsSorted.last()
            // Exactly one event is marked active for a non-empty map.
            activeEventItem.isActive = true
        }
    }

    /**
     * The built-in scenes have no created or updated time.
     */
    private fun createWeatherDependantScene(): Scene {
        return Scene(WEATHER_DEPENDENT_SCENE_KEY, WEATHER_DEPENDENT_SCENE_COLOR, null, WEATHER_DEPENDENT_SCENE_NAME, null, SceneType.WEATHER)
    }

    private fun createBlinkingScene(): Scene {
        return Scene(BLINKING_SCENE_KEY, BLINKING_SCENE_COLOR, null, BLINKING_SCENE_NAME, null, SceneType.BLINKING)
    }

    /**
     * Returns the stored scene's name, then the built-in name, then null. Also returns null when
     * there is no cache.
     */
    private fun getSceneNameFromCache(sceneId: String): String? {
        return projectCache?.run {
            when {
                scenes.containsKey(sceneId) -> {
                    val scene = scenes[sceneId]
                    scene?.name ?: ""
                }
                StringUtils.equals(sceneId, WEATHER_DEPENDENT_SCENE_KEY) -> WEATHER_DEPENDENT_SCENE_NAME
                StringUtils.equals(sceneId, BLINKING_SCENE_KEY) -> BLINKING_SCENE_NAME
                else -> null
            }
        }
    }

    /**
     * Color.parseColor throws on a malformed string; both callers wrap the call in a try.
     */
    private fun getColorFromCache(sceneId: String): Int? {
        projectCache?.let { projectEntity ->
            val colorString: String? = if (projectEntity.scenes.containsKey(sceneId)) {
                projectEntity.scenes[sceneId]?.color
            } else if (StringUtils.equals(sceneId, WEATHER_DEPENDENT_SCENE_KEY)) {
                WEATHER_DEPENDENT_SCENE_COLOR
            } else if (StringUtils.equals(sceneId, BLINKING_SCENE_KEY)) {
                BLINKING_SCENE_COLOR
            } else null
            return colorString?.let { Color.parseColor(it) }
        }
        return null
    }

    /**
     * Has no per-item try, so one malformed weather scene throws out of the whole project parse.
     * The catch in projectListener then leaves projectCache unchanged.
     */
    private fun parseWeatherScenes(inputMap: Map<String, Any?>?): Map<String, WeatherSceneEntity> {
        val result = mutableMapOf<String, WeatherSceneEntity>()
        inputMap?.let { raw ->
            for (item in raw.entries) {
                item.apply {
                    val color = (value as Map<*, *>)["color"] as String
                    val name = (value as Map<*, *>)["name"] as String
                    val on = (value as Map<*, *>)["on"] as Boolean
                    result[key] = WeatherSceneEntity(key, color, name, on)
                }
            }
        }
        return result
    }

    private fun parseStatus(inputMap: Map<String, Any?>?): String? {
        var result: String? = null
        inputMap?.let {
            // When the key is present, its value has to be a String or the cast throws.
            if (it.containsKey("lastTimeOnlineUTC")) result = it["lastTimeOnlineUTC"] as String
        }
        return result
    }

    /**
     * Each scene is parsed inside its own try, so a malformed scene is logged and skipped. A color
     * not starting with "#" is skipped silently. A missing updatedTime falls back to createdTime.
     */
    private fun parseScenes(inputMap: Map<String, Any?>?): Map<String, SceneEntity> {
        val result = mutableMapOf<String, SceneEntity>()
        inputMap?.let { raw ->
            for (item in raw.entries) {
                try {
                    item.apply {
                        val color = (value as Map<*, *>)["color"] as String
                        val createdTime = (value as Map<*, *>)["createdTime"] as String
                        val updatedTime = (value as Map<*, *>)["updatedTime"] as String?
                        val name = (value as Map<*, *>)["name"] as String
                        val on = (value as Map<*, *>)["on"] as Boolean
                        if (StringUtils.startsWith(color, "#")) {
                            result[key] = SceneEntity(key, color, createdTime, name, on,
                                    updatedTime ?: createdTime)
                        }
                    }
                } catch (th: Throwable) {
                    Log.e(TAG, "Error parsing scene", th)
                    CrashlyticsWrapper.logError(th)
                }
            }
        }
        return result
    }

    /**
     * Realtime Database returns whole numbers as Long, so they are cast to Long and then narrowed
     * with toInt. A malformed group is logged and skipped.
     */
    private fun parseGroups(inputMap: Map<String, Any?>?): Map<String, GroupEntity> {
        val result = mutableMapOf<String, GroupEntity>()
        inputMap?.let { rawMap ->
            for (item in rawMap.entries) {
                try {
                    item.apply {
                        val lampsNumber = (value as Map<*, *>)["lightsNumber"] as Long
                        val groupNumber = (value as Map<*, *>)["deconzGroupNumber"] as Long
                        val errorMessage = (value as Map<*, *>)["errorMessage"] as String?
                        val name = (value as Map<*, *>)["name"] as String
                        // The whole group map is passed on; parseSchedule and parseOverrides each
                        // look for their own key inside it.
                        val schedulesMap = parseSchedule(value as Map<String, Any?>?)
                        val overrideItem = parseOverrides(value as Map<String, Any?>?)
                        result[key] = GroupEntity(key, groupNumber.toInt(), lampsNumber.toInt(), name, schedulesMap, overrideItem, errorMessage)
                    }
                } catch (tr: Throwable) {
                    CrashlyticsWrapper.logError(tr)
                    Log.e(TAG, tr.message, tr)
                }
            }
        }
        return result
    }

    /**
     * Has no per-event try, so one malformed event throws into parseGroups and drops the entire
     * group.
     */
    private fun parseSchedule(inputMap: Map<String, Any?>?): MutableMap<String, EventEntity> {
        val result = mutableMapOf<String, EventEntity>()
        inputMap?.let { inputMapSafe ->
            if (inputMapSafe.containsKey("schedules")) {
                inputMapSafe["schedules"]?.run {
                    val rawMap = this as Map<*, *>
                    for (item in rawMap) {
                        item.apply {
                            val id = key as String
                            val sceneId = (value as Map<*, *>)["sceneUid"] as String
                            val timeValue = (value as Map<*, *>)["time"] as String
                            result[id] = EventEntity(id, sceneId, timeValue)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * endTime, override and selectedSceneUid are all required. Any missing one throws, and the
     * group is dropped in parseGroups.
     */
    private fun parseOverrides(inputMap: Map<String, Any?>?): OverrideEntity? {
        var result: OverrideEntity? = null
        inputMap?.let {
            if (it.containsKey("overrideSchedule")) {
                val rawMap = it["overrideSchedule"] as Map<*, *>
                val endTime = rawMap["endTime"] as String
                val overrideState = rawMap["override"] as Boolean
                val selectedSceneUid = rawMap["selectedSceneUid"] as String
                result = OverrideEntity(overrideState, endTime, selectedSceneUid)
            }
        }
        return result
    }

    /**
     * Only the group count is taken from groups, and lastTimeOnlineUTC is optional. Any cast
     * failure propagates to projectsListener, which then posts no list for that change.
     */
    private fun parseProjectInfo(entry: Map.Entry<String, Any>): Project {
        val key = entry.key

        (entry.value as HashMap<*, *>).run {
            val name = get("name") as String
            val groupsSize = (get("groups") as HashMap<*, *>?)?.size ?: 0
            val status = get("status") as HashMap<*, *>?
            return Project(key, name, groupsSize, status?.get("lastTimeOnlineUTC") as String?)
        }
    }
}
