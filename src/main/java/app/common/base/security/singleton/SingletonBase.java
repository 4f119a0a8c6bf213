/*
 * Keeps one instance per subclass in a map, built by reflection through the no-argument
 * constructor on first request.
 */
package app.common.base.security.singleton;

import java.util.HashMap;
import java.util.Map;

/** Base of the app's singletons: one instance of each subclass, made on first use. */
public abstract class SingletonBase {

    private static final Map<Class<?>, SingletonBase> INSTANCES = new HashMap<>();

    /**
     * Synchronized, so two threads asking at once get the same instance; a subclass without an
     * accessible no-argument constructor throws IllegalStateException.
     */
    public static synchronized SingletonBase getInstance(Class<? extends SingletonBase> type) {
        SingletonBase instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
