/*
 * Callback told the WorkSpec and its new ConstraintResult when constraints change.
 */
package app.network;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
   void onConstraintChanged(WorkSpec workSpec, ConstraintResult result);
}
