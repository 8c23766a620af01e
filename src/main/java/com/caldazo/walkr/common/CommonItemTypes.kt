/*
 * Gives list items shared by every app fixed type numbers: ad 1, upgrade 2.
 */
package com.caldazo.walkr.common

/**
 * List item types shared by the apps; each app's own types start at 100.
 */
object CommonItemTypes {
    fun typeAd() = 1

    fun typeUpgrade() = 2
}
