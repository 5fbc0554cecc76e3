/*
 * Carries the same identifying strings as an event request, plus an optional result limit.
 */
package org.syberel.quakeslib.models

data class EventsByRadiusRequest(
    val udid: String,
    val app: String,
    val ispremium: String,
    val ver: String,
    val limit: Int?)
