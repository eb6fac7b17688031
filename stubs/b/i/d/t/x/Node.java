// Stand-in for Firebase Realtime Database (com.google.firebase.database.snapshot.Node).
package b.i.d.t.x;

import java.util.Comparator;

/**
 * One node's value: null when absent, a String, Boolean, Long or Double leaf, or a
 * Map<String,Object> of children in key order.
 */
public class Node {

    /**
     * Firebase key order: keys that are 32-bit integers first, by number; then the others, by
     * string order.
     */
    public static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String first, String second) {
            Integer firstInt = asInt(first);
            Integer secondInt = asInt(second);
            if (firstInt != null && secondInt != null) {
                return Integer.compare(firstInt, secondInt);
            }
            if (firstInt != null) {
                return -1;
            }
            if (secondInt != null) {
                return 1;
            }
            return first.compareTo(second);
        }
    };

    private static Integer asInt(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
