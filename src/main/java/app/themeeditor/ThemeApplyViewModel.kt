/*
 * Holds the state of a screen that previews and applies a custom keyboard theme taken from the
 * Intent extra "key_theme". The init block fills LiveData fields with colours and backgrounds for
 * the preview and posts PURCHASE, or only flags themeMissing when no theme arrived. applyTheme
 * then sets up the theme's sound, saves the theme through SoundPreviewRegistry, logs an event and
 * posts APPLY. isPurchased is set only by onRewarded.
 */
package app.themeeditor

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.AppContextHolder
import sound.SoundPlayer as AudioPlayer
import app.button.theme.ButtonEventTracker
import util.ColorUtil
import com.bralerix.event.app.AppEventLogger
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.manager.App
import service.dispatch.ServiceManager
import service.dispatch.ServiceType
import settings.ServiceSettings
import sound.SoundRepository
import theme.SoundPreview as SavedTheme
import theme.SoundPreviewRegistry

class ThemeApplyViewModel(intent: Intent) : ViewModel() {

    private val theme: CustomTheme2? = intent.getParcelableExtra("key_theme")
    @JvmField
    var savedTheme: SavedTheme? = null

    val themeMissing = MutableLiveData(false)

    private val actionEvent = MutableLiveData<ThemeApplyAction>()
    /**
     * action is the same object as actionEvent, so observers of action see both the PURCHASE
     * posted in init and the APPLY posted by applyTheme.
     */
    val action: MutableLiveData<ThemeApplyAction> = actionEvent

    val keyboardBackground = MutableLiveData<Any>()
    val textColor = MutableLiveData<Any>()
    val hintColor = MutableLiveData<Any>()
    val labelColor = MutableLiveData<Any>()
    val themePreview = MutableLiveData<Any>()
    val dividerColor = MutableLiveData<Any>()
    val keyBackground = MutableLiveData<Any?>()
    val dividerVisible = MutableLiveData<Any>()
    val functionKeyBackground = MutableLiveData<Any?>()
    val keyBorderColor = MutableLiveData<Any>()
    val spaceKeyBackground = MutableLiveData<Any?>()
    @JvmField
    val isPurchased = MutableLiveData<Boolean>()
    /**
     * This is the isPurchased object itself, not a copy, so both names see the same values.
     */
    val purchaseState = isPurchased

    /** An AppLuck reward unlocked the theme (o_2, case 17). */
    fun onRewarded() {
        isPurchased.value = true
    }

    /**
     * Values are set with setValue, so the ViewModel has to be built on the main thread.
     */
    init {
        if (theme == null) {
            themeMissing.value = true
        } else {
            keyboardBackground.value = theme.createKeyboardBackground(AppContextHolder.getInstance().context)
            textColor.value = theme.textColor
            hintColor.value = theme.hintLabelColor
            // The border style decides which fields get values; a style other than 0, 1 or 2 sets
            // none of them, and any field a style skips stays null.
            when (theme.keyBorderStyle) {
                0 -> {
                    dividerColor.value = 0
                    dividerVisible.value = 0
                    // Style 0 sets the divider fields to 0 and colours key borders with the
                    // divider colour run through ColorUtil.applyOpacity with keyBorderOpacity.
                    keyBorderColor.value = ColorUtil.applyOpacity(theme.keyBorderOpacity, theme.dividerColor)
                }
                1 -> {
                    keyBackground.value = theme.createKeyBackground(AppContextHolder.getInstance().context)
                    dividerVisible.value = 0
                    keyBorderColor.value = 0
                }
                // Style 2 also builds function and space key backgrounds and, unlike styles 0 and
                // 1, leaves dividerVisible unset.
                2 -> {
                    keyBackground.value = theme.createKeyBackground(AppContextHolder.getInstance().context)
                    functionKeyBackground.value = theme.createFunctionKeyBackground(AppContextHolder.getInstance().context)
                    keyBorderColor.value = 0
                    spaceKeyBackground.value = theme.createSpaceKeyBackground(AppContextHolder.getInstance().context)
                }
            }
        }
        // LiveData keeps this value, so an observer attached after construction still receives
        // PURCHASE; when no theme was passed in, no action is posted here.
        if (theme != null) {
            action.value = ThemeApplyAction.PURCHASE
        }
    }

    fun applyTheme() {
        if (theme != null) {
            // If the theme has no sound, the player and the sound setting are left as they were.
            if (theme.sound != null) {
                val source = SoundRepository.findSource(theme.sound)
                val service = ServiceManager.getService(ServiceType.SERVICE_SETTING) as ServiceSettings
                if (source != null) {
                    // The source takes the current volume from settings before the player receives
                    // it; if no source matches, the player is cleared and sound is turned off.
                    source.volume = service.volume
                    AudioPlayer.getInstance().setSource(source)
                    service.setSoundEnabled(true)
                } else {
                    AudioPlayer.getInstance().setSource(null)
                    service.setSoundEnabled(false)
                }
            }
            val preview = SoundPreviewRegistry.Holder.INSTANCE
            // savedTheme keeps whatever save returned, so it can be read from outside the class.
            this.savedTheme = preview.save(theme)
            preview.reset()
            preview.cache.clear()

            theme.isSaved = true
            App.getInstance().apply {
                val eventParams = AppEventLogger.EventParams()
                // If no background URL was recorded, "own_pic" is logged as the url.
                val backgroundUrl = ButtonEventTracker.lastBackgroundUrl ?: "own_pic"
                eventParams.bundle.putString("url", backgroundUrl)
                AppEventLogger.logEvent("theme_customized_save", "success", "item", eventParams)
            }
            val buttonEffect = theme.buttonEffect
            if (buttonEffect != null
                && buttonEffect.type != 0) {
                val effectId = buttonEffect.id
                // The bundle is only built here, it is not sent anywhere
                val bundle = Bundle().apply {
                    putString("pkgName", App.getContext().packageName)
                    putString("themeVersion", "20180126")
                    putString("button_effect_id", effectId.toString())
                }
            }
        }
        // APPLY is posted even when no theme was passed in.
        actionEvent.value = ThemeApplyAction.APPLY
    }
}
