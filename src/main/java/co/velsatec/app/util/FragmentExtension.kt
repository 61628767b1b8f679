/*
 * Sets a fragment's four transitions to Material shared-axis motions for the chosen style:
 * push-pop uses the X axis throughout, while modal uses Y for enter and return but keeps X for
 * reenter and exit.
 */
package co.velsatec.app.util

import androidx.fragment.app.Fragment
import com.google.android.material.transition.platform.MaterialSharedAxis

internal fun Fragment.configureTransitionStyle(style: TransitionStyle) {
    when (style) {
        TransitionStyle.PUSHPOP -> {
            // The boolean marks forward motion, so enter and exit pass true and the backward
            // transitions, return and reenter, pass false.
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        }
        TransitionStyle.MODAL -> {
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        }
        else -> {}
    }
}
