// Stand-in for AndroidX Room (androidx.room): InvalidationTracker (inert: nothing observes table changes).
package d.u;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class h_2 {
    private final i_2 mDatabase;
    private final List<String> mTableNames;

    public h_2(i_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
            String... tableNames) {
        mDatabase = database;
        // The shadow-table and view maps are ignored; Room's tracker uses them to notify observers
        // of changes.
        mTableNames = Collections.unmodifiableList(Arrays.asList(tableNames));
    }

    public List<String> getTableNames() {
        return mTableNames;
    }
}
