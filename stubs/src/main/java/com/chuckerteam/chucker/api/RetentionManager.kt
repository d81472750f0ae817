// Stand-in for Chucker's RetentionManager (com.github.chuckerteam.chucker), which no registry
// here serves: only the retention periods that the SDK's debug interceptor names.
package com.chuckerteam.chucker.api

import java.util.concurrent.TimeUnit

class RetentionManager {
    enum class Period(val millis: Long) {
        ONE_HOUR(TimeUnit.HOURS.toMillis(1)),
        ONE_DAY(TimeUnit.DAYS.toMillis(1)),
        ONE_WEEK(TimeUnit.DAYS.toMillis(7)),
        FOREVER(Long.MAX_VALUE),
    }
}
