/*
 * Lists the three kinds of event recorded against content.
 */
package co.velsatec.domain.userdata.entities

enum class UserEventKind {
    LIKE,
    READ,
    JOURNAL
}
