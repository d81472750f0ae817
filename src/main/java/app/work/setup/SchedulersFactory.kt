/*
 * Builds the scheduler list passed into the v_2 manager. The list holds two entries in a fixed
 * order: an S2.e_2, which the log line calls the SystemJobScheduler, then a Q2.c_2 built from the
 * trackers, processor and task executor.
 */
package app.work.setup

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import P2.e_2
import P2.g_2
import P2.j_2

object SchedulersFactory {

    fun createSchedulers(
        context: Context,
        configuration: O2.c_2,
        taskExecutor: Z2.a_2,
        database: WorkDatabase,
        trackers: V2.i_2,
        processor: e_2
    ): MutableList<g_2?> {
        val systemJobScheduler = S2.e_2(context, database, configuration)
        // The following log line reports this call as enabling SystemJobService, and it runs
        // before the list is built.
        Y2.h_2.a(context, SystemJobService::class.java, true)
        O2.B_2.e().a(j_2.a, "Created SystemJobScheduler and enabled SystemJobService")

        // The element type allows nulls, but neither entry can be null here because both come from
        // constructor calls.
        return mutableListOf(
            systemJobScheduler,
            Q2.c_2(
                context,
                configuration,
                trackers,
                processor,
                G.v_2(processor, taskExecutor),
                taskExecutor
            )
        )
    }
}
