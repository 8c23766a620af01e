/*
 * Runs schedule and suspends until its polling loop ends.
 */
package com.caldazo.avengers.manager

suspend fun start() {
    schedule()
}
