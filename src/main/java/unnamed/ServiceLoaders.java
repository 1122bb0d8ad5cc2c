/*
 * Returns hard-coded iterators, each yielding one Android coroutine service: a main dispatcher
 * factory or an exception pre-handler. Each method constructs the instance, wraps it in a
 * one-element list and returns its iterator. Any Throwable raised meanwhile is rethrown as
 * ServiceConfigurationError, keeping its message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Fixed service lists returned in place of ServiceLoader lookups.
public final class ServiceLoaders {

    public static Iterator loadMainDispatcherFactories(){
        try {
            // Arrays.asList gives a fixed-size list, so the iterator's remove throws
            // UnsupportedOperationException.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static Iterator loadExceptionHandlers(){
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }



}
