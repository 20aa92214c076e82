// Stand-in for the IDE runtime's equality helper, which no registry serves.
package runtime.core.util;

public class Equality {

    /**
     * Equal when both are null or a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
