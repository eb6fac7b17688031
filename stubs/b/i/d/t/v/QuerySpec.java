// Stand-in for Firebase Realtime Database (com.google.firebase.database.core.view.QuerySpec).
package b.i.d.t.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A path in the tree; empty segments are dropped, so "users/" is "users". */
public final class QuerySpec {

    public static final QuerySpec ROOT = new QuerySpec(Collections.<String>emptyList());

    /**
     * This holds only a path. Firebase's QuerySpec also carries query parameters such as ordering
     * and limits, which this stub lacks.
     */
    private final List<String> segments;

    private QuerySpec(List<String> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    public QuerySpec child(String path) {
        List<String> joined = new ArrayList<>(segments);
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (int i = 0; i < segment.length(); i++) {
                char ch = segment.charAt(i);
                if (ch == '.' || ch == '#' || ch == '$' || ch == '[' || ch == ']' || ch < 0x20 || ch == 0x7f) {
                    throw new IllegalArgumentException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            joined.add(segment);
        }
        return new QuerySpec(joined);
    }

    public List<String> segments() {
        return segments;
    }

    /** The last segment, or null at the root. */
    public String key() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /** True when one path contains the other. */
    public boolean isRelated(QuerySpec other) {
        int common = Math.min(segments.size(), other.segments.size());
        return segments.subList(0, common).equals(other.segments.subList(0, common));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuerySpec && ((QuerySpec) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return segments.isEmpty() ? "/" : "/" + String.join("/", segments);
    }
}
