/*
 * A result with two cases. fold reads it by calling exactly one of the two functions and returning
 * that function's result.
 */
package app.backup.result

/** The outcome of an operation: a value or the error that stopped it. */
sealed class OperationResult<out T> {
    class Success<out T>(val value: T) : OperationResult<T>()
    class Failure(val error: Throwable) : OperationResult<Nothing>()

    fun <R> fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }
}
