// Stand-in for the obfuscated speed-test library: the view model that a test run reports into.
package uaa05.uab42.uaadb.uaadb.uaa22.ua9fe;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ua7b4 extends ViewModel {
    /** Set ꤡ to stop a running test. */
    public final Stop ꢏ = new Stop();
    /** The stage that the running test is in (ꫛ), -1 before it starts. */
    public final Info ꪺ = new Info(-1, 0);
    /** Each result of the running test, on the main thread. */
    public final MutableLiveData<Info> ꧾ = new MutableLiveData<>();

    public static final class Stop {
        public volatile boolean ꤡ;
    }

    /** A stage (ꫛ: 3 latency in ms, 5 a throughput sample in bytes/s, 6 the mean) and its value ꤗ. */
    public static final class Info {
        public volatile int ꫛ;
        public final int ꤗ;

        public Info(int stage, int value) {
            this.ꫛ = stage;
            this.ꤗ = value;
        }
    }
}
