/*
 * Retrofit API whose single call fetches the current user's profile, with the response body left
 * untyped as Any.
 */
package ae.belvatro.libraryuaepass.business.profile

import retrofit2.Call
import retrofit2.http.GET

interface UAEPassProfileInterface {

    @GET("trustedx-resources/openid/v1/users/me")
    fun getProfile(): Call<Any>

}
