// Stand-in for the obfuscated speed-test library: a size in KB.
package uaa05.uab42.uaadb.uaadb.uaa22;

public final class uaa05_2 {
    public final double ꫛ;

    public uaa05_2(double kb) {
        this.ꫛ = kb;
    }
}
