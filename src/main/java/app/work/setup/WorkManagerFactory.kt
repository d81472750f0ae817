/*
 * Assembles a v_2 manager from a configuration. It wraps the configured executor, builds a
 * WorkDatabase, and creates the trackers and the processor. It then passes these, together with
 * the schedulers from SchedulersFactory, into v_2. A boolean resource decides how the database
 * builder is created, and every a step is added before b() builds the database.
 */
package app.work.setup

import android.content.Context
import androidx.work.R
import androidx.work.impl.WorkDatabase
import P2.a_2
import P2.c_2
import P2.e_2
import P2.f_2
import P2.r_2
import P2.v_2

object WorkManagerFactory {

    fun create(context: Context, configuration: O2.c_2): v_2 {
        val executor = configuration.c
        val workTaskExecutor = Z2.b_2(executor)
        val applicationContext = context.getApplicationContext()

        val queryExecutor = workTaskExecutor.a
        val useTestConfiguration = context.getResources().getBoolean(R.bool.workmanager_test_configuration)
        val clock = configuration.d

        val builder: E2.t_2
        // If the resource is true, the builder gets a null name and sets j. Otherwise it gets the
        // fixed name androidx.work.workdb and an r_2 in i.
        if (useTestConfiguration) {
            builder = E2.t_2(applicationContext, WorkDatabase::class.java, null)
            builder.j = true
        } else {
            builder = E2.g_2.a(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
            builder.i = r_2(applicationContext, 0)
        }

        // Database queries use the task executor's a, and a_2 wraps the configuration's clock
        // before it is appended to d.
        builder.g = queryExecutor
        builder.d.add(a_2(clock))
        // Each a call appends one step in the order written, mixing shared c_2 values with f_2
        // objects that each receive the application context.
        builder.a(c_2.h)
        builder.a(f_2(applicationContext, 2, 3))
        builder.a(c_2.i)
        builder.a(c_2.j)
        builder.a(f_2(applicationContext, 5, 6))
        builder.a(c_2.k)
        builder.a(c_2.l)
        builder.a(c_2.m)
        builder.a(f_2(applicationContext))
        builder.a(f_2(applicationContext, 10, 11))
        builder.a(c_2.d)
        builder.a(c_2.e)
        builder.a(c_2.f)
        builder.a(c_2.g)
        builder.a(f_2(applicationContext, 21, 22))
        builder.l = false
        builder.m_3 = true

        // The cast narrows b()'s result to WorkDatabase, and this single instance is shared by the
        // processor, the schedulers and v_2.
        val build = builder.b() as WorkDatabase
        val trackers = V2.i_2(context.getApplicationContext(), workTaskExecutor)
        // The trackers and processor are created once and passed both to SchedulersFactory and to
        // v_2, so every consumer holds the same instances.
        val processor = e_2(
            context.getApplicationContext(),
            configuration,
            workTaskExecutor,
            build
        )
        return v_2(
            context.getApplicationContext(),
            configuration,
            workTaskExecutor,
            build,
            SchedulersFactory.createSchedulers(
                context,
                configuration,
                workTaskExecutor,
                build,
                trackers,
                processor
            ),
            processor,
            trackers
        )
    }
}
