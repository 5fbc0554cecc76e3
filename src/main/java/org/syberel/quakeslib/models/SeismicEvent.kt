package org.syberel.quakeslib.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One earthquake as the list, the map and the detail show it. Gson reads it from the static event
 * files (italy.json), so the property names are the JSON keys. A reviewed event has e_id; a
 * preliminary one has p_id and a magnitude range ma_low..ma_high instead. ot_epoch is in seconds,
 * depth in km, derr and herr in metres. rs is the review state as text ("true"/"false"), rev the
 * same parsed; nearby is set by the app from the device's location.
 */
@Parcelize
data class SeismicEvent(
    val e_id: String?,
    val p_id: String?,
    val ot_epoch: Long,
    val ma: Float,
    val p: String,
    val mt: String?,
    val agency: String,
    val depth: Float?,
    val geocode: String?,
    val cc: String?,
    val geocode_state: String?,
    val geocode_cnt: String?,
    val link: String?,
    val pop100: Int?,
    val gap: Float?,
    val derr: Float?,
    val herr: Float?,
    val nph: Int?,
    val nst: Int?,
    val merr: Float?,
    val rs: String?,
    val lat: Double,
    val lon: Double,
    val felt: Int?,
    val onwater: Int?,
    val launchmap: String?,
    val ma_low: Float?,
    val ma_high: Float?,
    val updated: Long?,
    @get:JvmName("isNearby") var nearby: Boolean = false,
    var rev: Boolean?
) : Parcelable {

    /** An event from the event service; coordinates are [lon, lat], ot is ISO-8601. */
    constructor(r: EventResponse.Result) : this(
        r._id, null, java.time.Instant.parse(r.ot).epochSecond, r.intensity.ma, r.location.p,
        r.intensity.mt, r.agency, r.location.depth, r.location.geocode, r.location.geocode_cc,
        r.location.geocode_state, r.location.geocode_cnt, r.link, r.location.pop100, null,
        r.location.depthUncertainty, r.location.horizontalUncertainty, r.location.usedPhaseCount,
        r.location.usedStationCount, r.intensity.maUncertainty, r.inferred?.rs,
        r.location.coordinates[1], r.location.coordinates[0], null,
        if (r.location.onWater == true) 1 else 0, r.launchMapUrl_terremoto, null, null, null,
        false, r.inferred?.rs?.toBooleanStrictOrNull()
    )
}
