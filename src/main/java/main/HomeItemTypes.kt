/*
 * View-type numbers of the home list's own rows, matched in HomeListAdapter.
 */
package main

object HomeItemTypes {
    fun typeTitle() = 101

    fun typeHomeEntry() = 102

    fun typeHomeApp() = 103
}
