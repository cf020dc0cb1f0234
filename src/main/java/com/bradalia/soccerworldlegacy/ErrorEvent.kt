/*
 * Wraps a value so only the first getContentIfNotHandled call returns it; later calls return null.
 */
package com.bradalia.soccerworldlegacy

class ErrorEvent<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
