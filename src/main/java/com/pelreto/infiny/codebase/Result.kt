/*
 * The outcome of a call: Success carries the data and Error the exception, and Nothing lets Error
 * fit any Result.
 */
package com.pelreto.infiny.codebase

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
