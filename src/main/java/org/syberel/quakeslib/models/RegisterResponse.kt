/*
 * Holds an error code, an optional message and an optional result count.
 */
package org.syberel.quakeslib.models

data class RegisterResponse(val error: Error,
                            val resultsCount: Int?) {
    data class Error(val code: Int, val message: String?)
}
