package com.quaberia.diy.theme.complete

/** The debug line of an AppLuck reward result on TorraZoCompleteActivity (TaggedCallback, case 15). */
class ActivityResultLogger(private val request: Int, private val rewarded: Boolean) : () -> String {
    override fun invoke() = "appluck reward result: request=$request rewarded=$rewarded"
}
