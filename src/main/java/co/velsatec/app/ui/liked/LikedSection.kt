/*
 * Names the two kinds of liked content, each shown as its own tab.
 */
package co.velsatec.app.ui.liked

enum class LikedSection {
    VERSES,
    POSTS
}
