/*
 * Converts a single value of type T into type R.
 */
package co.velsatec.data.util

interface Mapper<T, R> {
    fun map(value: T): R
}
