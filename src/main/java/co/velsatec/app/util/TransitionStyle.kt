/*
 * Names two transition styles, push-pop and modal, without behavior.
 */
package co.velsatec.app.util

enum class TransitionStyle {
    PUSHPOP, MODAL
}
