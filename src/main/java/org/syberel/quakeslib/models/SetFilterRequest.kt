/*
 * Request for a filter change. Only udid, app, ispremium, ver and magnitude are required; place,
 * lat, lon and locationdistance may be null.
 */
package org.syberel.quakeslib.models

data class SetFilterRequest(val udid: String,
                            val app: String,
                            val ispremium: String,
                            val ver: String,
                            val magnitude: Float,
                            val place: String?,
                            val lat: Double?,
                            val lon: Double?,
                            val locationdistance: Int?)
