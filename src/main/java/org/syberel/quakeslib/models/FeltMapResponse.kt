/*
 * Holds a non-null error block and a nullable list of points, each given as a list of coordinate
 * numbers.
 */
package org.syberel.quakeslib.models

data class FeltMapResponse(
    val error: Error,
    val result: List<LaunchData>?
){
    data class Error(
        val code: Int,
        val message: String?
    )

    data class LaunchData(val coordinates: List<Double>)
}
