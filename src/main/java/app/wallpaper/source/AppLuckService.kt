package app.wallpaper.source

import com.bralerix.data.model.partner.AppLuckResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for a single GET that fetches an icon placement, sending sk and gaid as query
 * parameters.
 */
interface AppLuckService {
    @GET("/api/v1/placement/get?type=icon")
    suspend fun getAppLuckIcon(
        @Query("sk") sk: String,
        @Query("gaid") gaid: String
    ): AppLuckResult
}
