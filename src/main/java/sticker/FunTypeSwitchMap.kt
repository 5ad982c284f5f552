/*
 * Builds an array that maps each FunModel.FunType ordinal to a switch case number from 1 to 4. Any
 * ordinal left unassigned keeps the default 0.
 */
package sticker

import com.bralerix.inputmethod.keyboard.ui.model.`fun`.FunModel

/** Case numbers for a switch over [FunModel.FunType], indexed by ordinal. */
class FunTypeSwitchMap {
    companion object {
        @JvmField
        val funTypeCases: IntArray

        init {
            // The array is sized by the runtime constant count. For example, a fifth constant
            // would get slot 4, holding 0.
            val cases = IntArray(FunModel.FunType.values().size)
            // A constant missing at runtime is left unmapped.
            try {
                cases[FunModel.FunType.FUN_TYPE_EMOJI.ordinal] = 1
            } catch (e: NoSuchFieldError) {
            }
            try {
                cases[FunModel.FunType.FUN_TYPE_TEXT_ART.ordinal] = 2
            } catch (e: NoSuchFieldError) {
            }
            try {
                cases[FunModel.FunType.FUN_TYPE_EMOTICON.ordinal] = 3
            } catch (e: NoSuchFieldError) {
            }
            try {
                cases[FunModel.FunType.FUN_TYPE_STICKER.ordinal] = 4
            } catch (e: NoSuchFieldError) {
            }
            funTypeCases = cases
        }
    }
}
