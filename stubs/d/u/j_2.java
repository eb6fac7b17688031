// Stand-in for AndroidX Room (androidx.room): RoomOpenHelper, which creates, validates and re-creates the schema.
package d.u;

import android.database.Cursor;

public class j_2 extends d.w.a.c_2.a {
    private static final int MASTER_ROW_ID = 42;

    private final c_2 mConfiguration;
    private final a mDelegate;
    private final String mIdentityHash;
    private final String mLegacyHash;

    public j_2(c_2 configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
        mLegacyHash = legacyHash;
    }

    @Override
    public void onCreate(d.w.a.b_2 db) {
        mDelegate.a(db);
        // Validates every new schema; Room validates in onCreate only when the file already held
        // tables, as a pre-packaged database does.
        validate(db, "Created schema is invalid: ");
        updateIdentity(db);
        mDelegate.c(db);
    }

    @Override
    public void onUpgrade(d.w.a.b_2 db, int oldVersion, int newVersion) {
        // No migrations are registered: a version change re-creates the tables unless the
        // configuration requires a migration.
        if (mConfiguration != null && mConfiguration.isMigrationRequired(oldVersion, newVersion)) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path via"
                    + " RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations"
                    + " via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // Without a configuration this re-creates the tables, where Room throws. Room's
        // destructive path only drops and re-creates them, with no pre- or post-migrate hooks,
        // validation or identity update.
        mDelegate.f(db);
        mDelegate.b(db);
        mDelegate.a(db);
        validate(db, "Migration didn't properly handle: ");
        mDelegate.e(db);
        updateIdentity(db);
    }

    @Override
    public void onDowngrade(d.w.a.b_2 db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(d.w.a.b_2 db) {
        checkIdentity(db);
        mDelegate.d(db);
    }

    private void validate(d.w.a.b_2 db, String prefix) {
        b_2 result = mDelegate.g(db);
        if (!result.valid) {
            throw new IllegalStateException(prefix + result.message);
        }
    }

    private void checkIdentity(d.w.a.b_2 db) {
        if (hasRoomMasterTable(db)) {
            String identityHash = null;
            try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1",
                    new Object[] {MASTER_ROW_ID})) {
                if (cursor.moveToFirst()) {
                    identityHash = cursor.getString(0);
                }
            }
            if (!mIdentityHash.equals(identityHash) && !mLegacyHash.equals(identityHash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                        + " you've changed schema but forgot to update the version number. You can"
                        + " simply fix this by increasing the version number.");
            }
        } else {
            // A database without the master table (e.g. a copied file) is checked column by column.
            validate(db, "Pre-packaged database has an invalid schema: ");
            mDelegate.e(db);
            updateIdentity(db);
        }
    }

    private void updateIdentity(d.w.a.b_2 db) {
        db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)",
                new Object[] {MASTER_ROW_ID, mIdentityHash});
    }

    private static boolean hasRoomMasterTable(d.w.a.b_2 db) {
        try (Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?",
                new Object[] {"table", "room_master_table"})) {
            return cursor.moveToFirst();
        }
    }

    /** Delegate: the generated schema code. */
    public static abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        /** createAllTables */
        public abstract void a(d.w.a.b_2 db);

        /** dropAllTables */
        public abstract void b(d.w.a.b_2 db);

        /** onCreate */
        public abstract void c(d.w.a.b_2 db);

        /** onOpen */
        public abstract void d(d.w.a.b_2 db);

        /** onPostMigrate */
        public abstract void e(d.w.a.b_2 db);

        /** onPreMigrate */
        public abstract void f(d.w.a.b_2 db);

        /** onValidateSchema */
        public abstract j_2.b_2 g(d.w.a.b_2 db);
    }

    /** ValidationResult */
    public static class b_2 {
        public final boolean valid;
        public final String message;

        public b_2(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
