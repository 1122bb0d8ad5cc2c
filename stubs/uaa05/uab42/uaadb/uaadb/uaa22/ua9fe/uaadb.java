// Stand-in for the obfuscated speed-test library: hands each result to the view model on the main
// thread, one by one; an error ends the test with stage 6 and value 0.
package uaa05.uab42.uaadb.uaadb.uaa22.ua9fe;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class uaadb implements Observer<ua7b4.Info> {
    private final ua7b4 model;
    private final Handler main = new Handler(Looper.getMainLooper());

    public uaadb(ua7b4 model) {
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ua7b4.Info info) {
        main.post(() -> model.ꧾ.setValue(info));
    }

    @Override
    public void onError(Throwable e) {
        onNext(new ua7b4.Info(6, 0));
    }

    @Override
    public void onComplete() {
    }
}
