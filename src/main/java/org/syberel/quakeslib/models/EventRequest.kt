/*
 * Bundles the udid, app, ispremium and ver strings sent with an event request.
 */
package org.syberel.quakeslib.models

data class EventRequest(val udid: String, val app: String, val ispremium: String, val ver: String)
