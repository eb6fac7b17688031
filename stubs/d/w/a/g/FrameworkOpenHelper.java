// Stand-in for AndroidX SQLite framework (androidx.sqlite.db.framework): FrameworkSQLiteOpenHelper over SQLiteOpenHelper.
package d.w.a.g;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import d.w.a.c_2;

public final class FrameworkOpenHelper implements c_2 {
    private final String mName;
    private final OpenHelper mHelper;

    public FrameworkOpenHelper(Context context, String name, c_2.a callback, boolean useNoBackupDirectory) {
        String path = name;
        if (name != null && useNoBackupDirectory) {
            path = new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        mName = name;
        mHelper = new OpenHelper(context, path, callback);
    }

    @Override
    public String getDatabaseName() {
        return mName;
    }

    @Override
    public d.w.a.b_2 getWritableDatabase() {
        return mHelper.wrap(mHelper.getWritableDatabase());
    }

    @Override
    public d.w.a.b_2 getReadableDatabase() {
        return mHelper.wrap(mHelper.getReadableDatabase());
    }

    @Override
    public void close() {
        mHelper.close();
    }

    /** Passes each framework open hook to the support callback, with one wrapper per database. */
    static final class OpenHelper extends SQLiteOpenHelper {
        private final c_2.a mCallback;
        private FrameworkDatabase mWrapped;

        OpenHelper(Context context, String name, c_2.a callback) {
            // Passing a null error handler leaves corruption to the framework's default handler,
            // unlike AndroidX, whose helper routes corruption to the callback's onCorruption hook,
            // a hook this callback does not have.
            super(context, name, null, callback.version);
            mCallback = callback;
        }

        synchronized FrameworkDatabase wrap(SQLiteDatabase database) {
            if (mWrapped == null || !mWrapped.wraps(database)) {
                mWrapped = new FrameworkDatabase(database);
            }
            return mWrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            mCallback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mCallback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            mCallback.onOpen(wrap(db));
        }

        @Override
        public synchronized void close() {
            super.close();
            mWrapped = null;
        }
    }
}
