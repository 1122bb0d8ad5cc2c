// Stand-in for the app's bundled main-dispatcher factory (listed by unnamed.ServiceLoaders): hands
// on to kotlinx-coroutines-android's factory, which dispatches on the main looper.
package app.coroutines.main;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class DefaultMainDispatcherFactory implements MainDispatcherFactory {
    private final AndroidDispatcherFactory android = new AndroidDispatcherFactory();

    @Override
    public MainCoroutineDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) {
        return android.createDispatcher(allFactories);
    }

    @Override
    public int getLoadPriority() {
        return android.getLoadPriority();
    }

    @Override
    public String hintOnError() {
        return android.hintOnError();
    }
}
