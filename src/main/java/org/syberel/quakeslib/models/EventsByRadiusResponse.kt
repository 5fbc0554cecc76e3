/*
 * Pairs a non-null error block and a result count with a nullable list of event results.
 */
package org.syberel.quakeslib.models

data class EventsByRadiusResponse(
    val error: Error,
    val resultsCount: Int,
    val result: List<EventResponse.Result>?
)
{
    data class Error(
        val code: Int,
        val message: String?
    )

}
