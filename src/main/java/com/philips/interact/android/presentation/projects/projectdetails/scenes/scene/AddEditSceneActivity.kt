/*
 * Shows a form for creating a scene or editing one, with a name and a colour. The intent extras
 * come from the two startActivity helpers, and a non-blank scene id switches the form into edit
 * mode. Colour picker callbacks keep the hex text and brightness label in sync. On a lightness
 * change or a selection, they also send a live preview through the view model, and whitePart is
 * derived from lightness only when the centre is picked. Saving checks the name, then calls
 * updateScene or addScene. A SUCCESS status closes the screen, and an ERROR status shows its
 * message. Every stop clears the preview.
 */
package com.philips.interact.android.presentation.projects.projectdetails.scenes.scene

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.philips.interact.android.R
import com.philips.interact.android.databinding.ActivityAddEditSceneBinding
import com.philips.interact.android.domain.dto.Scene
import com.philips.interact.android.presentation.common.BaseActivity
import com.philips.interact.android.presentation.common.StatusResponse
import com.philips.interact.android.presentation.projects.projectdetails.scenes.ScenesFragment
import com.philips.interact.android.presentation.utils.ColorUtils
import com.philips.interact.android.presentation.utils.SafeClickListener
import com.pelvenor.colorpicker.OnColorChangedListener
import com.pelvenor.colorpicker.OnColorSelectedListener
import org.apache.commons.lang3.StringUtils

class AddEditSceneActivity : BaseActivity() {

    private lateinit var binding: ActivityAddEditSceneBinding
    private lateinit var viewModel: AddEditSceneViewModel

    /**
     * Stays null until a picker callback fires, then 0 unless the centre is picked. It is passed
     * unchanged to the preview and to save, so saving without touching the picker sends null.
     */
    private var whitePart: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[AddEditSceneViewModel::class.java]
        // The view model outlives configuration changes, but projectId is reassigned from the
        // intent on each onCreate.
        viewModel.projectId = intent.getStringExtra(PROJECT_ID_KEY)

        viewModel.status.observe(this) {
            // The safe call lets a null StatusResponse fall through to the empty branch.
            when (it?.status) {
                StatusResponse.Status.SUCCESS -> showSuccessAndExit()
                StatusResponse.Status.ERROR -> showError(it.message)
                else -> {}
            }
        }

        val sceneName = intent.getStringExtra(NAME_KEY)
        // StringUtils.isNotBlank also returns false for a missing (null) extra, so the field stays
        // empty.
        if (StringUtils.isNotBlank(sceneName))
            binding.etSceneName.setText(sceneName)

        binding.colorPickerView.addOnColorChangedListener(object : OnColorChangedListener {
            override fun onColorChanged(selectedColor: Int, isCenter: Boolean, lightness: Float) {
                clearFocus()
                // Drops alpha so the text and preview use only RGB; 0xFF3366CC becomes 0x003366CC
                // and is shown as #3366CC.
                val pureColor = selectedColor and 0x00FFFFFF
                setColorText(pureColor)
                setBrightness(pureColor)
                // This callback updates the labels and whitePart but sends no preview; previews
                // come from lightness changes and selections.
                whitePart = if (isCenter) convertWhiteToIntValue(lightness) else 0
            }

            override fun onLightnessChanged(
                selectedColor: Int,
                isCenter: Boolean,
                lightness: Float
            ) {
                whitePart = if (isCenter) convertWhiteToIntValue(lightness) else 0
                onColorPreviewReady(selectedColor)
            }
        })

        binding.colorPickerView.addOnColorSelectedListener(object : OnColorSelectedListener {
            override fun onColorSelected(selectedColor: Int, isCenter: Boolean, lightness: Float) {
                whitePart = if (isCenter) convertWhiteToIntValue(lightness) else 0
                onColorPreviewReady(selectedColor)
            }
        })

        val color = intent.getStringExtra(COLOR_KEY)
        if (StringUtils.isNotBlank(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse.
            val colorVal = Color.parseColor(color)
            val pureColor = colorVal and 0x00FFFFFF
            binding.colorPickerView.setColor(pureColor)
            setColorText(pureColor)
            setBrightness(pureColor)
        } else {
            // With no colour extra, the picker starts at white, 0xFFFFFF.
            val pureColor = 0x00FFFFFF
            binding.colorPickerView.setInitialColor(pureColor)
            setColorText(pureColor)
            setBrightness(pureColor)
        }

        binding.closeView.setOnClickListener(SafeClickListener {
            finish()
        })

        binding.btSave.setOnClickListener(SafeClickListener {
            onSceneSave()
        })

        initSaveButton()
    }

    override fun onStop() {
        // Runs on every stop, whether after saving, closing or moving to the background, so
        // clearPreview follows any preview sent while the screen was shown.
        viewModel.clearPreview()
        super.onStop()
    }

    private fun setBrightness(pureColor: Int) {
        binding.tvBrightness.text = "${ColorUtils.getColorLightness(pureColor)}%"
    }

    private fun setColorText(pureColor: Int) {
        // %06X zero-pads to six uppercase hex digits; 0x00FF00 becomes #00FF00.
        val colorVal = String.format("#%06X", pureColor)
        binding.resultColor.text = colorVal
    }

    private fun onColorPreviewReady(selectedColor: Int) {
        // The callback colour may carry alpha bits, so they are masked off before formatting.
        val colorVal = String.format("#%06X", 0xFFFFFF and selectedColor)

        viewModel.sendPreview(colorVal, whitePart)
    }

    private fun clearFocus() {
        currentFocus?.let {
            // The keyboard is only hidden when some view holds focus.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        binding.etSceneName.clearFocus()
    }

    private fun initSaveButton() {
        // Uses the same non-blank scene id test as onSceneSave, so the label matches whether save
        // will update or add.
        if (StringUtils.isNotBlank(intent.getStringExtra(SCENE_ID_KEY)))
            binding.btSave.setText(R.string.save_changes)
        else
            binding.btSave.setText(R.string.save_scene)
    }

    private fun showSuccessAndExit() {
        finish()
    }

    private fun onSceneSave() {
        val sceneName = binding.etSceneName.text.toString()

        if (StringUtils.isNotBlank(sceneName)) {
            // The colour comes from the picker's current selectedColor, not from the last callback
            // value.
            val colorVal = String.format("#%06X", 0xFFFFFF and binding.colorPickerView.selectedColor)
            val sceneId = intent.getStringExtra(SCENE_ID_KEY)
            val createdDate = intent.getStringExtra(CREATED_DATE_KEY)

            if (StringUtils.isNotBlank(sceneId))
                // sceneId!! cannot fail after the check, but createdDate!! throws if an edit
                // intent lacks CREATED_DATE_KEY or it is null.
                viewModel.updateScene(sceneId!!, sceneName, colorVal, whitePart, createdDate!!)
            else
                viewModel.addScene(colorVal, whitePart, sceneName)

        } else
            Toast.makeText(this, R.string.scene_name_error, Toast.LENGTH_SHORT).show()
    }

    // Scales a 0..1 white fraction to the 0..255 range
    private fun convertWhiteToIntValue(whiteFraction: Float): Int {
        // The result is truncated, not rounded: 0.5 gives 127.5, which becomes 127, and 1.0 gives
        // 255.
        return (whiteFraction * 0xff).toInt()
    }

    companion object {
        /**
         * The keys are private, so only the startActivity helpers below build intents this screen
         * understands.
         */
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val NAME_KEY = "NAME_KEY"
        private const val COLOR_KEY = "COLOR_KEY"
        private const val SCENE_ID_KEY = "SCENE_ID_KEY"
        private const val CREATED_DATE_KEY = "CREATED_DATE_KEY"

        /**
         * Create mode puts only the project id, so the button shows save_scene and save calls
         * addScene.
         */
        fun startActivity(fragment: Fragment, projectId: String) {
            val intent = Intent(fragment.context, AddEditSceneActivity::class.java)

            intent.putExtra(PROJECT_ID_KEY, projectId)

            fragment.startActivity(intent)
        }

        /**
         * Edit mode passes the scene's fields, so the form starts filled in and save calls
         * updateScene with the scene's id and created time.
         */
        fun startActivity(fragment: ScenesFragment, projectId: String, scene: Scene) {
            val intent = Intent(fragment.context, AddEditSceneActivity::class.java)

            intent.putExtra(PROJECT_ID_KEY, projectId)
            intent.putExtra(COLOR_KEY, scene.color)
            intent.putExtra(CREATED_DATE_KEY, scene.createdTime)
            intent.putExtra(NAME_KEY, scene.name)
            intent.putExtra(SCENE_ID_KEY, scene.id)

            fragment.startActivity(intent)
        }
    }
}
