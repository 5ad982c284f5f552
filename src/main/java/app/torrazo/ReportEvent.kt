/*
 * One tab's last chosen category and title, both empty by default.
 */
package app.torrazo

data class ReportEvent (
    var category: String = "",
    var title: String = ""
)
