/*
 * Carries the udid, app, ispremium and ver strings for a felt-map request.
 */
package org.syberel.quakeslib.models

data class FeltMapRequest(val udid: String, val app: String, val ispremium: String, val ver: String)
