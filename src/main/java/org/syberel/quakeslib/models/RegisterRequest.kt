/*
 * Immutable data class holding the values of a registration request, with no logic of its own.
 * Equality, hashCode, toString and copy come from Kotlin's data class and cover all twenty-three
 * properties.
 */
package org.syberel.quakeslib.models

/**
 * The first thirteen properties, udid through place, are non-null and must always be supplied.
 * Every property from lat onward is nullable, including the whole set ending in 2.
 */
data class RegisterRequest(val udid: String,
                           val app: String,
                           val ver: String,
                           val apnToken: String,
                           val ispremium: String,
                           val os: String,
                           val osversion: Int,
                           val apnsDisabled: Boolean,
                           val tz: String,
                           val cc: String,
                           val lang: String,
                           val magnitude: Float,
                           val place: String,
                           val lat: Double?,
                           val lon: Double?,
                           val locationdistance: Int?,
                           val magnitude2: Float?,
                           val place2: String?,
                           val lat2: Double?,
                           val lon2: Double?,
                           val locationdistance2: Int?,
                           val trc: Int?,
                           val userSince: Long?)
