package com.rentefen.obs.core.usecase

/**
 * A synchronous use case: execute holds the logic, and callers may also invoke the use case
 * directly.
 */
interface UseCase<in P, out R> {
    fun execute(parameter: P): R

    operator fun invoke(parameter: P): R = execute(parameter)
}
