/*
 * Fetches the emoticon_main page from the content server and turns it into the pack entities the
 * keyboard uses. The data classes mirror the JSON that Gson fills in. fetchPacks flattens the
 * items of every section into one list, in server order, and copies each item's key, title, icon
 * and non-null face strings into an entity.
 */
package app.textface

import app.wallpaper.source.RemoteServices
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.model.app.ResultData
import com.bralerix.ui.britenix.data.BritenixContent
import retrofit2.http.GET
import retrofit2.http.Path

/** A text-face pack as the content server lists it. */
data class TextFaceRes(
    val key: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val content: List<BritenixContent>? = null
)

data class TextFaceSection(val key: String? = null, val title: String? = null, val items: List<TextFaceRes>? = null)

data class TextFacePage(val offset: Int = 0, val sections: List<TextFaceSection>? = null)

interface TextFaceApi {
    /**
     * Offset and size are fixed, so only the first 100 entries are ever requested.
     */
    @GET("/v1/api/emoticon/page/{dataSet}?offset=0&fetch_size=100")
    suspend fun getPage(@Path("dataSet") dataSet: String): ResultData<TextFacePage>
}

object TextFaceSource {
    /** The packs of every category of emoticon_main, as the pack page takes them; null on failure. */
    suspend fun fetchPacks(): List<EmoticonEntity>? = try {
        RemoteServices.create(TextFaceApi::class.java).getPage("emoticon_main").data?.sections.orEmpty()
            .flatMap { it.items.orEmpty() }
            .map { res ->
                EmoticonEntity().apply {
                    key = res.key
                    title = res.title
                    imgUrl = res.icon
                    // Content entries whose text is null are dropped, not kept as blanks.
                    arr = ArrayList(res.content.orEmpty().mapNotNull { it.content })
                }
            }
    } catch (e: Exception) {
        // Any failure becomes null, which the fragment shows as its error. A reply with no
        // sections gives an empty list instead.
        null
    }
}
