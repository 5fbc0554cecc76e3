/*
 * Same shape as RegisterResponse: a nested error and a nullable result count.
 */
package org.syberel.quakeslib.models

data class SetFilterResponse(val error: Error,
                             val resultsCount: Int?) {
    data class Error(val code: Int, val message: String?)
}
