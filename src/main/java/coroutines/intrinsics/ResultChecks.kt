package coroutines.intrinsics

/** Throws the exception a failed result holds; a success passes. */
internal fun throwOnFailure(result: Result<Any?>) {
    // The returned value is discarded; only the throw on failure matters.
    result.getOrThrow()
}
