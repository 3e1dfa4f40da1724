/*
 * Shows a schedule of events in a RecyclerView, fed by a LiveData list that the adapter copies
 * into its own list whenever a new value arrives. Around the real events it adds extra rows: a
 * short blank row first, a blank row and a faded copy of the first event at the end. The adapter
 * works out each row's kind from its position and passes it to the view holder. The holder then
 * resets and fills its views: colour circle or scene icon, start time, progress spinner, and an
 * override section with its own click callback.
 */
package com.philips.interact.android.presentation.projects.projectdetails.groups.schedule

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.philips.interact.android.R
import com.philips.interact.android.domain.dto.Event
import com.philips.interact.android.domain.dto.SceneType
import com.philips.interact.android.presentation.utils.SafeClickListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ScheduleAdapter(
    context: Context,
    liveData: LiveData<List<Event>>,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleItemViewHolder>() {
    /**
     * Local copy of the latest LiveData value; positions are mapped onto it in onBindViewHolder.
     */
    private val items: MutableList<Event> = ArrayList()
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Full row height; blank rows use 60% of it.
     */
    private val itemEventLayoutHeight: Int = context.resources.getDimensionPixelSize(R.dimen.item_event_layout_height)
    /**
     * Applied only to the final faded row, and reset to 0 on every other row because holders are
     * recycled.
     */
    private val itemEventBottomMargin: Int = context.resources.getDimensionPixelSize(R.dimen.item_event_bottom_margin)
    var onEventClickListener: ((Event) -> Unit)? = null
    var onOverrideClickListener: ((Event) -> Unit)? = null

    init {
        // The observer is tied to lifecycleOwner, so updates stop once that owner is destroyed.
        // Each non-null list replaces the whole copy and redraws everything. A null value keeps
        // the old rows.
        liveData.observe(lifecycleOwner, Observer {
            if (it != null) {
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
        val view = mInflater.inflate(R.layout.item_event, parent, false)
        return ScheduleItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
        // With 3 events, itemCount is 6. Position 0 is blank and reuses items[0]. Positions 1 to 3
        // show items[0] to items[2]. Position 4 is blank and position 5 is the faded last row, and
        // both bind items[0]. So the faded row repeats the first event, not the next one.
        val itemPosition = if (position == 0 || position == itemCount - 1 || position == itemCount - 2) 0 else position - 1
        holder.bindItem(
                items[itemPosition],
                position == itemCount - 2 || position == 0,
                position == itemCount - 1,
                onEventClickListener,
                onOverrideClickListener
        )
    }

    // Extra rows: a leading and a trailing placeholder plus a faded last row.
    override fun getItemCount(): Int = if (items.size == 0) 0 else items.size + 3

    inner class ScheduleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorNameContainer = itemView.findViewById<LinearLayout>(R.id.colorNameContainer)
        private val ivWeather: ImageView = itemView.findViewById(R.id.ivWeather)
        private val ivBlinking: ImageView = itemView.findViewById(R.id.ivBlinking)
        private val activeIndicator: TextView = itemView.findViewById(R.id.activeIndicator)
        private val viewFader: View = itemView.findViewById(R.id.viewFader)
        private val colorName: TextView = itemView.findViewById(R.id.colorName)
        private val layoutOverride: LinearLayout = itemView.findViewById(R.id.layoutOverride)
        private val textViewDate: TextView = itemView.findViewById(R.id.textViewDate)
        private val colorCircle: ImageView = itemView.findViewById(R.id.colorCircle)
        private val progress: ProgressBar = itemView.findViewById(R.id.progress)
        private val overrideColorName: TextView = itemView.findViewById(R.id.overrideColorName)
        private val overrideTime: TextView = itemView.findViewById(R.id.overrideTime)

        /**
         * Every property set here is set in both branches, because a recycled holder may carry
         * state from a row of another kind.
         */
        fun bindItem(item: Event, isEmpty: Boolean, isLast: Boolean, onEventClickListener: ((Event) -> Unit)?, onOverrideClickListener: ((Event) -> Unit)?) {
            if (isEmpty) {
                // The date, circle and container are made INVISIBLE rather than GONE, so the blank
                // row keeps its layout at the reduced height.
                setUpVisibility(false)
                colorNameContainer.layoutParams.height = (itemEventLayoutHeight * 0.6f).toInt()
                ivWeather.visibility = View.INVISIBLE
                ivBlinking.visibility = View.INVISIBLE
            } else {
                colorNameContainer.layoutParams.height = itemEventLayoutHeight
                setUpVisibility(true)
                setUpValues(item, isLast, onOverrideClickListener)
            }
            if (isLast) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = itemEventBottomMargin
            } else {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            }
            // Blank rows and the faded row are made non-clickable. Only real event rows get a
            // listener that passes back the event bound at this position.
            if (isLast || isEmpty) {
                itemView.isClickable = false
            } else {
                itemView.isClickable = true
                itemView.setOnClickListener {
                    onEventClickListener?.invoke(item)
                }
            }
            viewFader.visibility = if (isLast.not()) View.GONE else View.VISIBLE
            itemView.alpha = if (isLast.not()) 1f else 0.6f
        }

        private fun setUpVisibility(isVisible: Boolean) {
            // Resets the views that setUpValues or setUpOverriddenColor may have hidden or shown
            // for an earlier item. The later calls then show only what this event needs.
            activeIndicator.visibility = View.VISIBLE
            colorName.visibility = View.VISIBLE
            layoutOverride.visibility = View.GONE
            textViewDate.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            colorCircle.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            colorNameContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            progress.visibility = View.GONE
        }

        private fun setUpValues(event: Event, isLast: Boolean, onOverrideClickListener: ((Event) -> Unit)?) {
            textViewDate.text = EVENT_START_DATE_FORMAT.format(event.startDate.time)
            // An override colour replaces the event colour except on the faded last row, which
            // always shows the event's own colour.
            val color = if (event.overrideData != null && !isLast) event.overrideData!!.overrideColor else event.color
            val colorDrawable = getColoredDrawable(color)
            colorCircle.setImageDrawable(colorDrawable)
            val isWeather = event.sceneType == SceneType.WEATHER
            val isBlinking = event.sceneType == SceneType.BLINKING
            val overrideIsWeather = event.overrideData?.sceneType == SceneType.WEATHER
            val overrideIsBlinking = event.overrideData?.sceneType == SceneType.BLINKING
            // When overrideData is present, its scene type alone decides whether the weather icon,
            // the blinking icon or the colour circle is shown. This check does not exclude the
            // last row, unlike the colour choice above.
            if (event.overrideData != null) {
                when {
                    overrideIsWeather -> {
                        colorCircle.visibility = View.INVISIBLE
                        ivBlinking.visibility = View.INVISIBLE
                        ivWeather.visibility = View.VISIBLE
                    }
                    overrideIsBlinking -> {
                        colorCircle.visibility = View.INVISIBLE
                        ivBlinking.visibility = View.VISIBLE
                        ivWeather.visibility = View.INVISIBLE
                    }
                    else -> {
                        colorCircle.visibility = View.VISIBLE
                        ivBlinking.visibility = View.INVISIBLE
                        ivWeather.visibility = View.INVISIBLE
                    }
                }
            } else {
                when {
                    isWeather -> {
                        colorCircle.visibility = View.INVISIBLE
                        ivBlinking.visibility = View.INVISIBLE
                        ivWeather.visibility = View.VISIBLE
                    }
                    isBlinking -> {
                        colorCircle.visibility = View.INVISIBLE
                        ivBlinking.visibility = View.VISIBLE
                        ivWeather.visibility = View.INVISIBLE
                    }
                    else -> {
                        colorCircle.visibility = View.VISIBLE
                        ivBlinking.visibility = View.INVISIBLE
                        ivWeather.visibility = View.INVISIBLE
                    }
                }
            }
            // The spinner stays GONE from setUpVisibility unless the event is active and the row
            // is not the faded one.
            if (event.isActive && !isLast) {
                showProgressBar(color)
            }

            // An override section takes the place of the colour name and active indicator, except
            // on the faded row.
            if (event.overrideData != null && !isLast) {
                setUpOverriddenColor(event, onOverrideClickListener)
            } else {
                activeIndicator.visibility = if (event.isActive && !isLast) View.VISIBLE else View.GONE
                colorName.text = event.colorName
            }
        }

        private fun setUpOverriddenColor(event: Event, onOverrideClickListener: ((Event) -> Unit)?) {
            activeIndicator.visibility = View.GONE
            colorName.visibility = View.GONE
            layoutOverride.visibility = View.VISIBLE
            // The override area gets its own callback, separate from the row click set in
            // bindItem.
            layoutOverride.setOnClickListener(SafeClickListener { _ ->
                onOverrideClickListener?.invoke(event)
            })
            // Expiry is shown with EVENT_OVERRIDE_TIME_FORMAT, hours and minutes only.
            event.overrideData?.let {
                overrideColorName.text = it.overrideColorName
                overrideTime.text = EVENT_OVERRIDE_TIME_FORMAT.format(it.overrideExpirationDate.time)
            }
        }


        /**
         * Builds a new oval drawable filled with the given colour on every bind. The eight zero
         * radii cover the x and y radius of each of the four corners.
         */
        private fun getColoredDrawable(@ColorInt color: Int): Drawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.OVAL
            gradientDrawable.cornerRadii = FloatArray(8)
            gradientDrawable.setColor(color)
            return gradientDrawable
        }

        private fun showProgressBar(@ColorInt color: Int) {
            progress.visibility = View.VISIBLE

            // Assumes the ProgressBar's indeterminate drawable is a RotateDrawable wrapping a
            // GradientDrawable. Any other drawable makes these casts throw ClassCastException.
            val rotateDrawable = progress.indeterminateDrawable as RotateDrawable
            val gradientDrawable = rotateDrawable.drawable as GradientDrawable
            // The gradient runs from fully transparent (colour int 0) through a 15% black to the
            // event's colour. This tints the spinning ring to match the circle.
            gradientDrawable.colors = intArrayOf(0, ContextCompat.getColor(itemView.context, R.color.black_alpha_15), color)
        }
    }

    /**
     * Formatters are shared by all holders. SimpleDateFormat is not thread-safe, and in this code
     * they are only used while binding rows.
     */
    companion object {
        /**
         * Gives two lines, day with short month over 24-hour time, such as "05 Mar" over "14:30".
         * Locale.ENGLISH keeps month names English whatever the device language.
         */
        val EVENT_START_DATE_FORMAT = SimpleDateFormat("dd MMM\nHH:mm", Locale.ENGLISH)
        val EVENT_OVERRIDE_TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    }
}
