/*
 * Retrofit service with one form-encoded POST to the OAuth token path, where each map entry
 * becomes one form field.
 */
package ae.belvatro.libraryuaepass.business.authentication

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface UAEPassAuthenticationInterface {
    /**
     * The body is typed as Any, so callers must work out its shape themselves.
     */
    @FormUrlEncoded
    @POST("trustedx-authserver/oauth/main-as/token")
    fun getAuthToken(
        @FieldMap params: Map<String, String>
    ): Call<Any>
}
