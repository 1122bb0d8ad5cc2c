// Stand-in for the obfuscated speed-test library: the record of one test run.
package uaa05.uab42.uaadb.uaadb.uaa22.uaaba;

public final class uaadb {
    private int latency;
    private int max;
    private int mean;

    /** The latency in ms, -1 when none was measured. */
    public void ꨅ(int latency) {
        this.latency = latency;
    }

    /** The best throughput so far, in bytes/s. */
    public int ꫛ() {
        return max;
    }

    public void Ꞵ(int max) {
        this.max = max;
    }

    /** The mean throughput, in bytes/s. */
    public void ꤗ(int mean) {
        this.mean = mean;
    }
}
