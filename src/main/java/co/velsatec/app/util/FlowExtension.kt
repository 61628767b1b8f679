package co.velsatec.app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEmpty

/**
 * Converts an [Iterable] of flows into a flow of collective type [Array]. Emits an empty array
 * when the combined flow completes without emitting anything.
 */
internal inline fun <reified T> Iterable<Flow<T>>.safeCombine(): Flow<Array<T>> {
    // Reified T is needed to build the typed arrays.
    val flowArray: Array<Flow<T>> = toList().toTypedArray()
    // With no flows, combine completes without emitting, so onEmpty supplies the empty array.
    return combine(flows = *flowArray) { it }.onEmpty { emit(emptyArray()) }
}

/**
 * Same as the extension variant, taking the flows as a parameter.
 */
@JvmName("safeCombine1")
internal inline fun <reified T> safeCombine(flows: Iterable<Flow<T>>): Flow<Array<T>> {
    val flowArray: Array<Flow<T>> = flows.toList().toTypedArray()
    return combine(flows = *flowArray) { it }.onEmpty { emit(emptyArray()) }
}
