/*
 * Captures a ComponentName that points at SystemJobService in this app, along with a D_2 value and
 * an enabled flag, all fixed at construction.
 */
package systemjob;

import O2.B_2;
import O2.D_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public static final String TAG = B_2.g("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final D_2 environment;
    public final boolean enabled;

    public SystemJobInfoConverter(Context context, D_2 environment, boolean enabled) {
        this.environment = environment;
        // Only the application context's package name and the service class name go into the
        // ComponentName.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.enabled = enabled;
    }
}
