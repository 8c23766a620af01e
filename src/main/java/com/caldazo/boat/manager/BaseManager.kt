/*
 * Base for managers that poll in the background. start marks the manager RUNNING and launches the
 * loop on an IO scope, and subclasses put their work in tick. The SupervisorJob keeps a failed
 * child coroutine from cancelling the scope.
 */
package com.caldazo.boat.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseManager {

    protected enum class Status { INITAL, RUNNING, STOP }

    /**
     * The value is in milliseconds. Because the delay follows tick, each cycle lasts tick's run
     * time plus 2000 ms.
     */
    var interval = 2000L
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    protected var status: Status = Status.INITAL
        private set
    private var job: Job? = null

    // Calls tick() once per interval for as long as the manager is running.
    private suspend fun schedule() = withContext(Dispatchers.IO) {
        while (status == Status.RUNNING) {
            tick()
            delay(interval)
        }
    }

    open suspend fun tick() {}

    open fun start() {
        // This check keeps a second call from launching a second loop.
        if (status == Status.RUNNING) return

        status = Status.RUNNING

        job = scope.launch { schedule() }
    }
}
