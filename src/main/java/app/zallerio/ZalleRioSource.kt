package app.zallerio

import app.wallpaper.source.RemoteServices
import com.bralerix.model.app.ResultData
import com.bralerix.zallerio.model.ZalleRioApiItem
import com.bralerix.zallerio.model.ZalleRioData
import com.bralerix.zallerio.model.ZalleRioResouce
import com.bralerix.zallerio.model.ZalleRioResourceItem
import retrofit2.http.GET
import retrofit2.http.Path

/** The Cool Font store's data set on the content server. */
interface ZalleRioApi {
    @GET("/v1/api/zallerio/page/{dataSet}?offset=0&fetch_size=100")
    suspend fun getPage(@Path("dataSet") dataSet: String): ResultData<ZalleRioData>
}

object ZalleRioSource {
    /** The fonts of every category of zallerio_main; null when the request fails. */
    suspend fun fetchStoreFonts(): List<ZalleRioResourceItem>? = try {
        RemoteServices.create(ZalleRioApi::class.java).getPage("zallerio_main").data?.sections
            .orEmpty().flatMap { it.items.orEmpty() }
            .map { ZalleRioResourceItem(toResource(it), it.lock, it.iconTag) }
    } catch (e: Exception) {
        null
    }

    /** A store font as the keyboard keeps it: its key as id, its title as sample. */
    fun toResource(item: ZalleRioApiItem): ZalleRioResouce =
        ZalleRioResouce(item.key, item.title, true, true, false)
            .setLowCaseArray(item.zallerioContent?.lowerCase)
            .setUpperCaseArray(item.zallerioContent?.upperCase)
}
