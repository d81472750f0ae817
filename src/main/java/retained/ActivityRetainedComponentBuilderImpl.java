/*
 * Holds the singleton component until build() is called. savedStateHandleHolder must be called
 * first with a non-null holder, or build throws. The component that build returns is constructed
 * from the singleton component alone.
 */
package retained;

import com.lorvavo.app.ActivityRetainedComponentBuilderContract;
import com.lorvavo.app.ActivityRetainedComponentImpl;
import com.lorvavo.app.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds one retained component on the singleton component; the saved-state holder must be set
 * first.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilderContract {
    private final SingletonComponentImpl singletonComponent;
    /**
     * Null until savedStateHandleHolder is called, which is what build checks.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    /**
     * A null holder throws at once. Returns this so that the build call can be chained.
     */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws IllegalStateException if the holder was never set.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
