package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.shawnlin.numberpicker.NumberPicker

// Outlined calls to platform APIs that only exist on newer Android versions.
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    /**
     * Each m overload only forwards to one framework call; keeping the call inside its own method
     * keeps a newer API reference out of the caller, so callers should still check the SDK level
     * first.
     */
    @JvmStatic
    fun m(picker: NumberPicker): Int {
        return picker.getFocusable()
    }

    /**
     * ResourcesLoader exists only on newer Android releases, so this must not be reached on older
     * ones.
     */
    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId()
    }

    /**
     * Does nothing and returns nothing; calling it has no effect.
     */
    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(layout: AppBarLayout, isCluster: Boolean) {
        layout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun m(bar: BottomAppBar, shadowColor: Int) {
        bar.setOutlineAmbientShadowColor(shadowColor)
    }

    @JvmStatic
    fun m(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun m(bar: SearchBar, offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        bar.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }

    @JvmStatic
    fun m(structure: TextInputLayout, flags: Int) {
        structure.setImportantForAutofill(flags)
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun m(picker: NumberPicker, focusable: Int) {
        picker.setFocusable(focusable)
    }

    /**
     * Named m$1 because its parameter types match the m overload above, which sets the ambient
     * color instead of the spot color.
     */
    @JvmStatic
    fun `m$1`(bar: BottomAppBar, shadowColor: Int) {
        bar.setOutlineSpotShadowColor(shadowColor)
    }

    /**
     * Virtual-structure counterpart of the m overload with the same parameters.
     */
    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
