package platform;

import com.lorvavo.app.SingletonComponentImpl;
import com.lorvavo.app.SingletonDependencyProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Makes the singleton component's provider for one key: the key's SingletonDependencyProvider,
 * built once and kept (DoubleCheck).
 */
public final class ComponentFactory {
    private ComponentFactory() {}

    public static Provider create(SingletonComponentImpl component, int key) {
        return DoubleCheck.provider(new SingletonDependencyProvider(component, key));
    }
}
