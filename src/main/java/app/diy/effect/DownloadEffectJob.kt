/*
 * Downloads one effect's zip, unpacks it on the IO dispatcher and points the item at the unpacked
 * file, holding the view model's pending flag for the whole run. Every exit posts the key paired
 * with success or failure to error and then clears pending.
 */
package app.diy.effect

import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import diy.theme.res.DiyResDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadEffectJob(
    private val viewModel: DiyEffectViewModel,
    private val item: ButtonEffectItem
) {

    suspend fun download() {
        viewModel.pending = true

        val key = item.key
        val zipFile = viewModel.getEffectFile("$key.zip")

        val succeed = DiyResDownloader.downloadFile(viewModel.currentEffectName, zipFile)
        if (!succeed) {
            viewModel.error.value = key to false
            viewModel.pending = false
            return
        }

        val unzipSucceed = withContext(Dispatchers.IO) { viewModel.unzipFile(item) }
        if (!unzipSucceed) {
            viewModel.error.value = key to false
            viewModel.pending = false
            return
        }

        val effectFile = viewModel.getEffectFile(key)
        item.updateFile(effectFile)

        // The same key is also updated in the view model's current list, so entries there that are
        // separate objects from item get the new file too.
        viewModel.effects.value?.forEach {
            if (it.key == item.key) {
                it.updateFile(effectFile)
            }
        }

        viewModel.error.value = key to true
        viewModel.pending = false
    }
}
