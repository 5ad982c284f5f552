/*
 * Tests the sound service obtained from SystemContext: querySoundsFromServer against the test
 * server and against an unreachable address, and querySoundsFromLocal with one sound pack
 * registered in the shadow package manager. query turns the callback into a return value by
 * setting local flags and polling until done is set.
 */
package sound

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPackageManager
import app.wallpaper.source.RemoteServices
import com.kika.kikaguide.moduleBussiness.sound.SoundService
import com.kika.modulesystem.SystemContext
import model.SoundCategoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import query.SoundQueryCallback
import com.kika.kikaguide.moduleBussiness.sound.model.Sound

/** The kika_sound service's tap sounds (SoundService2, sounds/tapSounds) and its local sounds. */
@RunWith(RobolectricTestRunner::class)
class SoundServiceTest {
    private val service = SystemContext.getInstance().getSystemService("kika_sound") as SoundService

    /**
     * Returns the result together with whether onFailure ran; both onFailure and onResult set
     * done, so the wait ends on either.
     */
    private fun query(): Pair<Sound?, Boolean> {
        var result: Sound? = null
        var failed = false
        var done = false
        service.querySoundsFromServer(object : SoundQueryCallback {
            override fun onFailure() { failed = true; done = true }
            override fun onStart(item: SoundCategoryItem?) {}
            override fun onResult(r: Any?) { result = r as Sound?; done = true }
        })
        SoundTestSupport.waitUntil { done }
        return result to failed
    }

    @Test
    fun tapSoundsComeFromTheServerInItsOrder() {
        val server = SoundTestSupport.startServer()
        val (answer, failed) = query()
        assertEquals(false, failed)
        // The served order must be kept: click, pop, bell.
        assertEquals(listOf("sound_click", "sound_pop", "sound_bell"), answer!!.sound_list.map { it.name })
        assertTrue(answer.sound_list[0].download_url.startsWith(server.baseUrl()))
    }

    @Test
    fun offlineIsAFailure() {
        // Loopback port 9 is used as an address where the query is expected to fail.
        RemoteServices.baseUrl = "http://127.0.0.1:9/"
        assertEquals(true, query().second)
    }

    @Test
    fun localSoundsAreSoundOffDefaultThenInstalledPacks() {
        val app = RuntimeEnvironment.getApplication()
        val info = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.sound.rain"; name = "Pack" }
        }
        // Registers an activity for ACTION_SOUND_PACK so the local query finds this package.
        Shadow.extract<ShadowPackageManager>(app.packageManager)
            .addResolveInfoForIntent(android.content.Intent(SoundService.ACTION_SOUND_PACK), info)
        val local = service.querySoundsFromLocal()
        // The two built-in entries come first and then the installed pack, with types 1, 1 and 3.
        assertEquals(listOf("Sound Off", "Default", "com.example.sound.rain"), local.map { it.pkgName })
        assertEquals(listOf(1, 1, 3), local.map { it.type })
    }
}
