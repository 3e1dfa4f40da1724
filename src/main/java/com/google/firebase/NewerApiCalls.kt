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
object NewerApiCalls {
    /**
     * Each method only forwards to one framework call; keeping the call inside its own method
     * keeps a newer API reference out of the caller, so callers should still check the SDK level
     * first.
     */
    @JvmStatic
    fun getFocusable(picker: NumberPicker): Int {
        // Returns the picker's int focus mode rather than a boolean. Pass it back through
        // setFocusable(picker, Int) to restore it.
        return picker.getFocusable()
    }

    /**
     * ResourcesLoader exists only on newer Android releases, so this must not be reached on older
     * ones.
     */
    @JvmStatic
    fun newResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun getAutofillId(layout: TextInputLayout): AutofillId? {
        // The id may be null, and the caller must handle that.
        return layout.getAutofillId()
    }

    /**
     * Does nothing and returns nothing; calling it has no effect.
     */
    @JvmStatic
    fun doNothing() {
    }

    @JvmStatic
    fun setKeyboardNavigationCluster(layout: AppBarLayout, isCluster: Boolean) {
        // With isCluster true, keyboard cluster navigation treats the whole app bar as one group.
        layout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun setOutlineAmbientShadowColor(bar: BottomAppBar, shadowColor: Int) {
        bar.setOutlineAmbientShadowColor(shadowColor)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun setHandwritingBoundsOffsets(bar: SearchBar, offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        // The four offsets push the edges of the bar's stylus handwriting area outwards by that
        // amount.
        bar.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }

    @JvmStatic
    fun setImportantForAutofill(layout: TextInputLayout, flags: Int) {
        // flags takes the View.IMPORTANT_FOR_AUTOFILL_ values.
        layout.setImportantForAutofill(flags)
    }

    @JvmStatic
    fun onProvideAutofillStructure(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        // structure is passed on as given, including null.
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun setFocusable(picker: NumberPicker, focusable: Int) {
        picker.setFocusable(focusable)
    }

    /**
     * Sets the spot color; setOutlineAmbientShadowColor above sets the ambient one.
     */
    @JvmStatic
    fun setOutlineSpotShadowColor(bar: BottomAppBar, shadowColor: Int) {
        bar.setOutlineSpotShadowColor(shadowColor)
    }

    /**
     * Virtual-structure counterpart of onProvideAutofillStructure.
     */
    @JvmStatic
    fun onProvideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        // flags and a null structure are forwarded unchanged, as in onProvideAutofillStructure.
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
