package com.bralerix.tortaren

/**
 * The debug line of an AppLuck reward result on TorraZoSaveActivity, under the name the activity
 * result dispatch (o_2, case 17) imports.
 */
class `TorraZoSaveActivity$c`(private val request: Int, private val rewarded: Boolean) : () -> String {
    override fun invoke() = "appluck reward result: request=$request rewarded=$rewarded"
}
