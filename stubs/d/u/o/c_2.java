// Stand-in for AndroidX Room (androidx.room.util): TableInfo with its Column, ForeignKey and Index.
package d.u.o;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c_2 {
    public static final int CREATED_FROM_UNKNOWN = 0;
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final Map<String, a> columns;
    public final Set<b_2> foreignKeys;
    /** May be null when the indices are not known; then they are not compared. */
    public final Set<d_2> indices;

    public c_2(String name, Map<String, a> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    /** read: the table as it is in the open database. */
    public static c_2 a(d.w.a.b_2 db, String tableName) {
        // Room sets indices to null when it cannot read an index's columns, so they are not
        // compared. This read always gives a set, which is empty when the table has no created
        // index.
        return new c_2(tableName, readColumns(db, tableName), readForeignKeys(db, tableName),
                readIndices(db, tableName));
    }

    private static Map<String, a> readColumns(d.w.a.b_2 db, String tableName) {
        Map<String, a> columns = new HashMap<>();
        try (Cursor cursor = db.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)",
                new Object[] {tableName})) {
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(0);
                columns.put(columnName, new a(columnName, cursor.getString(1), cursor.getInt(2) != 0,
                        cursor.getInt(3), cursor.getString(4), CREATED_FROM_DATABASE));
            }
        }
        return columns;
    }

    private static Set<b_2> readForeignKeys(d.w.a.b_2 db, String tableName) {
        // One foreign key spans all rows with the same id, ordered by seq.
        Map<Integer, b_2> byId = new TreeMap<>();
        try (Cursor cursor = db.query("SELECT id, \"table\", \"from\", \"to\", on_delete, on_update"
                + " FROM pragma_foreign_key_list(?) ORDER BY id, seq", new Object[] {tableName})) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                b_2 key = byId.get(id);
                if (key == null) {
                    key = new b_2(cursor.getString(1), cursor.getString(4), cursor.getString(5),
                            new ArrayList<>(), new ArrayList<>());
                    byId.put(id, key);
                }
                key.columnNames.add(cursor.getString(2));
                key.referenceColumnNames.add(cursor.getString(3));
            }
        }
        return new HashSet<>(byId.values());
    }

    private static Set<d_2> readIndices(d.w.a.b_2 db, String tableName) {
        // Only indices made by CREATE INDEX (origin "c"), not those behind UNIQUE or PRIMARY KEY.
        List<String> names = new ArrayList<>();
        List<Boolean> unique = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = ?",
                new Object[] {tableName, "c"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
                unique.add(cursor.getInt(1) == 1);
            }
        }
        Set<d_2> indices = new HashSet<>();
        for (int i = 0; i < names.size(); i++) {
            List<String> indexColumns = new ArrayList<>();
            try (Cursor cursor = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno",
                    new Object[] {names.get(i)})) {
                while (cursor.moveToNext()) {
                    indexColumns.add(cursor.getString(0));
                }
            }
            indices.add(new d_2(names.get(i), unique.get(i), indexColumns));
        }
        return indices;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        if (!Objects.equals(name, other.name) || !columns.equals(other.columns)
                || !foreignKeys.equals(other.foreignKeys)) {
            return false;
        }
        if (indices == null || other.indices == null) {
            return true;
        }
        return indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    /** Column */
    public static class a {
        public final String name;
        public final String type;
        /** The SQLite type affinity derived from {@link #type}. */
        public final int affinity;
        public final boolean notNull;
        /** Position in the primary key (1-based); 0 when the column is not part of it. */
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = findAffinity(type);
        }

        /** SQLite's rules for a declared type's affinity. */
        private static int findAffinity(String type) {
            if (type == null) {
                return 5; // BLOB
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return 3; // INTEGER
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return 2; // TEXT
            }
            if (upper.contains("BLOB")) {
                return 5; // BLOB
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return 4; // REAL
            }
            return 1; // NUMERIC
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            // The primary key position is compared on every API level. Room compares it only from
            // API 20, and below that only whether each column is in the key.
            if (primaryKeyPosition != other.primaryKeyPosition || !name.equals(other.name)
                    || notNull != other.notNull || affinity != other.affinity) {
                return false;
            }
            // Default values are compared only where the side that declared one is known.
            if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE
                    && defaultValue != null && !defaultValue.equals(other.defaultValue)) {
                return false;
            }
            if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY
                    && other.defaultValue != null && !other.defaultValue.equals(defaultValue)) {
                return false;
            }
            return createdFrom == CREATED_FROM_UNKNOWN || createdFrom != other.createdFrom
                    || Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull="
                    + notNull + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='"
                    + defaultValue + "'}";
        }
    }

    /** ForeignKey */
    public static class b_2 {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames="
                    + referenceColumnNames + '}';
        }
    }

    /** Index */
    public static class d_2 {
        /** Room names its own indices with this prefix; two such names count as equal. */
        private static final String DEFAULT_PREFIX = "index_";

        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 other = (d_2) o;
            if (unique != other.unique || !columns.equals(other.columns)) {
                return false;
            }
            if (name.startsWith(DEFAULT_PREFIX)) {
                return other.name.startsWith(DEFAULT_PREFIX);
            }
            return name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX : name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
