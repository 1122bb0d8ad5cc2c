// Stand-in for the obfuscated speed-test library: the measuring task. It times a ping to the
// speed-test server (stage 3), downloads a file from it in throughput samples (stage 5) and ends
// with the mean (stage 6); any failure ends with stage 6 and value 0.
package uaa05.uab42.uaadb.uaadb.uaa22.ua9fe;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ua917 implements ObservableOnSubscribe<ua7b4.Info> {
    /** The setting (a system property) that names the speed-test server. */
    public static final String URL_PROPERTY = "speedtest.url";
    public static final String DEFAULT_URL = "http://speed.wifi.example/";
    static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;
    private static final long SAMPLE_NANOS = 200_000_000L;

    private final ua7b4 model;

    public ua917(ua7b4 model) {
        this.model = model;
    }

    @Override
    public void subscribe(ObservableEmitter<ua7b4.Info> emitter) {
        String base = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        try {
            long start = System.nanoTime();
            try (InputStream in = open(base + "ping")) {
                while (in.read() != -1) {
                    // drain
                }
            }
            emit(emitter, 3, (int) Math.max(1, Math.round((System.nanoTime() - start) / 1e6)));
            try (InputStream in = open(base + "download?size=" + DOWNLOAD_BYTES)) {
                byte[] buffer = new byte[64 * 1024];
                long total = 0, window = 0;
                long begin = System.nanoTime(), windowStart = begin;
                for (int n; !model.ꢏ.ꤡ && (n = in.read(buffer)) != -1; ) {
                    total += n;
                    window += n;
                    long now = System.nanoTime();
                    if (now - windowStart >= SAMPLE_NANOS) {
                        emit(emitter, 5, rate(window, now - windowStart));
                        window = 0;
                        windowStart = now;
                    }
                }
                long end = System.nanoTime();
                if (window > 0) {
                    emit(emitter, 5, rate(window, end - windowStart));
                }
                emit(emitter, 6, rate(total, end - begin));
            }
        } catch (IOException e) {
            emit(emitter, 6, 0);
        }
        emitter.onComplete();
    }

    private void emit(ObservableEmitter<ua7b4.Info> emitter, int stage, int value) {
        model.ꪺ.ꫛ = stage;
        emitter.onNext(new ua7b4.Info(stage, value));
    }

    private static InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection.getInputStream();
    }

    /** Bytes per second, at most Integer.MAX_VALUE. */
    static int rate(long bytes, long nanos) {
        return (int) Math.min(Integer.MAX_VALUE, bytes * 1_000_000_000L / Math.max(1, nanos));
    }
}
