/*
 * Each call builds a new Gson that maps field names to snake_case, so listingId reads and writes
 * as listing_id. It uses DealCategoryIntAdapter for DealCategoryInt values.
 */
package co.norraren.seezr.domain.models

import co.norraren.seezr.domain.models.responses.carlistings.DealCategoryInt
import co.norraren.seezr.domain.models.responses.carlistings.DealCategoryIntAdapter
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

fun provideGson(): Gson =
    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(DealCategoryInt::class.java, DealCategoryIntAdapter()).create()
