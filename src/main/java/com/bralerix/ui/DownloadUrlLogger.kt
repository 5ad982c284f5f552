/*
 * Lazy log-message supplier that formats the stored download URL when invoked.
 */
package com.bralerix.ui

class DownloadUrlLogger(private val url:String): () -> String{
    override fun invoke(): String {
        return "download url=$url"
    }
}
