/*
 * Holds a log tag and the SQLite journal, shared-memory and write-ahead-log file suffixes.
 */
package app.work.setup

import O2.B_2

object WorkDbPaths {

    val TAG: String = B_2.g("WrkDbPathHelper")

    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
