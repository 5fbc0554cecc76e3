/*
 * Immutable data classes model one event response: a required error plus an optional result
 * nesting location, intensity and inferred parts, with location optionally holding a Flinnengdahl
 * entry; only data-class equality, copy and toString behavior exists.
 */
package org.syberel.quakeslib.models

/**
 * Callers must null-check result before reading event fields; nothing here ties it to error.
 */
data class EventResponse(
    val error: Error,
    val result: Result?
) {

    data class Error(
        val code: Int,
        val message: String?
    )

    /**
     * Only _id, location, ot, intensity and agency are non-nullable.
     */
    data class Result(
        val _id: String,
        val location: EventLocation,
        val ot: String,
        val timeUncertainty: Float?,
        val author: String?,
        val creationTime: String?,
        val subagency: String?,
        val intensity: EventIntensity,
        val agency: String,
        val link: String?,
        val launchMapUrl: String?,
        val launchMapUrl_terremoto: String?,
        val inferred: Inferred?
    )

    /**
     * Only ma is required.
     */
    data class EventIntensity(
        val ma: Float,
        val maUncertainty: Float?,
        val mt: String?,
        val agency: String?,
        val author: String?
    )

    /**
     * coordinates and p are required; nothing limits how many values coordinates holds.
     */
    data class EventLocation(
        val evaluationMode: String?,
        val evaluationStatus: String?,
        val author: String?,
        val agency: String?,
        val depthType: String?,
        val minimumDistance: Float?,
        val usedStationCount: Int?,
        val usedPhaseCount: Int?,
        val horizontalUncertainty: Float?,
        val depthUncertainty: Float?,
        val depth: Float?,
        val coordinates: List<Double>,
        val p: String,
        val pop100: Int?,
        val onWater: Boolean?,
        val geocode: String?,
        val geocode_cc: String?,
        val geocode_state: String?,
        val geocode_cnt: String?,
        val flinnengdahl: Flinnengdahl?,
        val coordinatesUncertainty: List<Double>?,
    )

    /**
     * Both are required, though name_h may be empty.
     */
    data class Flinnengdahl(
        val name_l: String,
        val name_h: List<String>,
    )

    data class Inferred(
        val rs: String?,
    )

}
