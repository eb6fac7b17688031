// Stand-in for AndroidX Room (androidx.room.util): DBUtil.
package d.u.o;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

import d.u.i_2;
import d.w.a.SupportQuery;

public class b_2 {
    private static final String FTS_SYNC_TRIGGER_PREFIX = "room_fts_content_sync_";

    private b_2() {
    }

    /** dropFtsSyncTriggers: drops the triggers Room keeps for external-content FTS tables. */
    public static void a(d.w.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ?", new Object[] {"trigger"})) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith(FTS_SYNC_TRIGGER_PREFIX)) {
                db.g("DROP TRIGGER IF EXISTS `" + trigger.replace("`", "``") + "`");
            }
        }
    }

    /** query: runs the query on the database with its bound arguments; maybeCopy copies the rows into memory. */
    public static Cursor b(i_2 db, SupportQuery query, boolean maybeCopy, CancellationSignal signal) {
        Cursor cursor = db.query(query, signal);
        // Copies whenever maybeCopy is set; Room copies only a windowed cursor, and then only
        // below API 23 or when its rows do not all fit in one window.
        return maybeCopy ? copyAndClose(cursor) : cursor;
    }

    private static Cursor copyAndClose(Cursor cursor) {
        try {
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            int columns = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = cursor.getString(i);
                            break;
                        default:
                            row[i] = cursor.getBlob(i);
                            break;
                    }
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            cursor.close();
        }
    }
}
