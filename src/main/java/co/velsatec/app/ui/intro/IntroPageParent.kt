/*
 * Lets a child intro page ask its host to advance one page.
 */
package co.velsatec.app.ui.intro

interface IntroPageParent {

	fun scrollToNext()
}
