package ads.show

/** The text is built only when invoked. */
class ShowFinishingLog(private val request: ShowRequest) : () -> String {
    override fun invoke(): String = "${request.oid} show in view, activity is finishing"
}
