// Stand-in for a small text helper of the app's libraries: starts a StringBuilder.
package common.text.builder.util;

public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
