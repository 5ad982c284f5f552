/*
 * Declares the Retrofit endpoints for keyboard content. These cover page, category and
 * single-resource reads for wallpapers, themes, stickers, britenix and DIY items, plus a page read
 * for any data type. Every method except getKeyboardTopStickers is a suspend function that returns
 * a parsed ResultData. getKeyboardTopStickers returns a Call, which the caller must execute or
 * enqueue. Some calls carry a fixed User-Key header.
 */
package app.wallpaper.source

import com.quaberia.diy.theme.res.model.DiyResourceApiData
import com.bralerix.data.model.ResStickerData
import com.bralerix.model.app.ResultData
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.ResourceThemeData
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.ui.britenix.data.BritenixResData
import com.bralerix.ui.britenix.data.BritenixSectionData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteApi {
    /**
     * This path has no leading slash, so it resolves under the base URL's path. Paths that start
     * with "/" replace that path instead.
     */
    @GET("v1/api/sticker/page/keyboard_top_sticker")
    @Headers("User-Key: 111")
    fun getKeyboardTopStickers(
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int
    ): Call<ResultData<ResStickerData?>?>

    /**
     * Paging is fixed in the URL, so every call asks for offset 0 with fetch_size 100.
     */
    @GET("/v1/api/wallpaper/page/new/{dataSet}?offset=0&fetch_size=100")
    suspend fun getWallpaperPage(@Path("dataSet") dataSet: String): ResultData<PageDataset>

    /**
     * The offset takes the number of items already loaded. For example, 40 loaded with a page size
     * of 20 sends offset=40&pageSize=20.
     */
    @GET("/v1/api/wallpaper/category/new/{sectionKey}/resources")
    suspend fun getWallpaperSection(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") currentListSize: Int,
        @Query("pageSize") pageSize: Int
    ): ResultData<PageDataset>

    @GET("/v1/api/wallpaper/{resKey}/resource")
    suspend fun getWallpaperResource(@Path("resKey") wallpaperKey: String): ResultData<ResourceWallpaperData>

    @GET("/v1/api/theme/page/{dataSet}?offset=0&fetch_size=100")
    suspend fun getThemePage(@Path("dataSet") dataSet: String): ResultData<PageDataset>

    @GET("/v1/api/theme/category/{sectionKey}/resources")
    suspend fun getThemeSection(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") currentListSize: Int,
        @Query("pageSize") pageSize: Int
    ): ResultData<PageDataset>

    @GET("/v1/api/theme/resource/{resKey}")
    suspend fun getThemeResource(@Path("resKey") themeKey: String): ResultData<ResourceThemeData>

    @GET("/v1/api/sticker/page/{dataSet}?fetch_size=100&offset=0")
    suspend fun getStickerPage(@Path("dataSet") dataSet: String): ResultData<ResStickerData>

    /**
     * Paging here uses fetch_size rather than the pageSize parameter that the wallpaper, theme and
     * britenix sections use.
     */
    @GET("/v1/api/sticker/category/{resKey}/resources")
    suspend fun getStickerSection(
        @Path("resKey") sectionKey: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int
    ): ResultData<ResStickerData>

    @GET("/v1/api/britenix/resource/{resKey}")
    @Headers("User-Key: 111")
    suspend fun getBritenixResource(@Path("resKey") britenixKey: String): ResultData<BritenixResData>

    @GET("/v1/api/britenix/category/{sectionKey}/resources")
    @Headers("User-Key: 111")
    suspend fun getBritenixSection(
        @Path("sectionKey") sectionKey: String,
        @Query("offset") currentListSize: Int,
        @Query("pageSize") pageSize: Int
    ): ResultData<BritenixSectionData>

    /**
     * Unlike the other page reads, this DIY page leaves offset and fetch_size to the caller.
     */
    @GET("/v1/api/diy/page/{dataSet}")
    @Headers("User-Key: 111")
    suspend fun getDiyPage(
        @Path("dataSet") dataSet: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int
    ): ResultData<DiyResourceApiData>

    /**
     * dataType fills the first segment. For example, "theme" with "main" requests
     * /v1/api/theme/page/main?offset=0&fetch_size=100.
     */
    @GET("/v1/api/{dataType}/page/{dataSet}?offset=0&fetch_size=100")
    @Headers("User-Key: 111")
    suspend fun getPageByType(
        @Path("dataType") dataType: String,
        @Path("dataSet") dataSet: String
    ): ResultData<PageDataset>
}
