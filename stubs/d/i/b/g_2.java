// Stand-in for merged AndroidX/Room static helpers (screen width, date maths, Room date converters, CursorUtil, Room.databaseBuilder).
package d.i.b;

import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import d.u.i_2;

public final class g_2 {

    private g_2() {
    }

    /** The screen width in pixels. */
    public static int F(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The date {@code days} days from now (same time of day). */
    public static Date G(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /** Date to timestamp (ms); null stays null. */
    public static Long w(Date date) {
        return date == null ? null : date.getTime();
    }

    /** Timestamp (ms) to Date; null stays null. */
    public static Date h0(Long value) {
        return value == null ? null : new Date(value);
    }

    /** The column's index; the back-quoted name is tried too. */
    public static int y(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }

    /** Room.databaseBuilder */
    public static <T extends i_2> i_2.a<T> u(Context context, Class<T> databaseClass, String name) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new i_2.a<>(context, databaseClass, name);
    }
}
