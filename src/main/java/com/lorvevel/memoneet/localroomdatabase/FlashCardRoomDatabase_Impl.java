/*
 * Implements the flash-card database: an open helper that creates, drops, validates and opens
 * flash_card_table, an invalidation tracker for that table, an empty type-converter map and a
 * lazily created DAO. d() builds the helper around the configuration and passes it to the
 * configuration's factory. The helper's hooks run against a database handle. The open hook stores
 * the handle, calls i, and then calls a(_db) on each entry of g.
 */
package com.lorvevel.memoneet.localroomdatabase;

import android.content.Context;

import app.data.FlashCardDao;
import app.data.FlashCardDaoImpl;

import d.u.h_2;
import d.u.j_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FlashCardRoomDatabase_Impl extends FlashCardRoomDatabase {
  /**
   * volatile together with the synchronized block in flashCardDao makes every caller share one DAO
   * object.
   */
  public volatile FlashCardDao flashCardDao;

  @Override
  public d.w.a.c_2 d(d.u.c_2 configuration) {
    j_2 _openHelper = new j_2(configuration, new j_2.a(30) {
      @Override
      public void a(d.w.a.b_2 _db) {
        // These columns must match the expected column map built in g; any difference makes
        // validation fail.
        _db.g("CREATE TABLE IF NOT EXISTS `flash_card_table` (`unique_id` INTEGER NOT NULL, `question` TEXT, `answer` TEXT, `explanation` TEXT, `topic_name` TEXT, `difficulty_level` INTEGER NOT NULL, `option_a` TEXT, `option_b` TEXT, `option_c` TEXT, `option_d` TEXT, `card_type` TEXT, `quiz_type` TEXT, `nth_review` INTEGER NOT NULL, `date` INTEGER, `completed` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same identity string is passed to the helper constructor below.
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e651c3d6169755e3eaf9e0087668e74')");
      }

      @Override
      public void b(d.w.a.b_2 _db) {
        // Drops the table. The loop below only checks that each entry of g is non-null.
        _db.g("DROP TABLE IF EXISTS `flash_card_table`");
        if (FlashCardRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FlashCardRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // A null entry throws NullPointerException.
            Objects.requireNonNull(FlashCardRoomDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(d.w.a.b_2 _db) {
        if (FlashCardRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FlashCardRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(FlashCardRoomDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(d.w.a.b_2 _db) {
        // The handle is stored before i(_db) and before the callbacks run, so all of them can use
        // the open database.
        FlashCardRoomDatabase_Impl.this.a_4 = _db;
        FlashCardRoomDatabase_Impl.this.i(_db);
        if (FlashCardRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = FlashCardRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            FlashCardRoomDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(d.w.a.b_2 _db) {
        d.u.o.b_2.a(_db);
      }

      @Override
      public j_2.b_2 g(d.w.a.b_2 _db) {
        // Capacity 15 matches the fifteen columns declared in the CREATE TABLE.
        final HashMap<String, d.u.o.c_2.a> _columnsFlashCardTable = new HashMap<String, d.u.o.c_2.a>(15);
        // Only unique_id has primary-key position 1; the true flags mark the NOT NULL columns.
        _columnsFlashCardTable.put("unique_id", new d.u.o.c_2.a("unique_id", "INTEGER", true, 1, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("question", new d.u.o.c_2.a("question", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("answer", new d.u.o.c_2.a("answer", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("explanation", new d.u.o.c_2.a("explanation", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("topic_name", new d.u.o.c_2.a("topic_name", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("difficulty_level", new d.u.o.c_2.a("difficulty_level", "INTEGER", true, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("option_a", new d.u.o.c_2.a("option_a", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("option_b", new d.u.o.c_2.a("option_b", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("option_c", new d.u.o.c_2.a("option_c", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("option_d", new d.u.o.c_2.a("option_d", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("card_type", new d.u.o.c_2.a("card_type", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("quiz_type", new d.u.o.c_2.a("quiz_type", "TEXT", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("nth_review", new d.u.o.c_2.a("nth_review", "INTEGER", true, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("date", new d.u.o.c_2.a("date", "INTEGER", false, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        _columnsFlashCardTable.put("completed", new d.u.o.c_2.a("completed", "INTEGER", true, 0, null, d.u.o.c_2.CREATED_FROM_ENTITY));
        final HashSet<d.u.o.c_2.b_2> _foreignKeysFlashCardTable = new HashSet<d.u.o.c_2.b_2>(0);
        final HashSet<d.u.o.c_2.d_2> _indicesFlashCardTable = new HashSet<d.u.o.c_2.d_2>(0);
        final d.u.o.c_2 _infoFlashCardTable = new d.u.o.c_2("flash_card_table", _columnsFlashCardTable, _foreignKeysFlashCardTable, _indicesFlashCardTable);
        // Reads the table as it actually exists on disk so it can be compared with the expected
        // layout.
        final d.u.o.c_2 _existingFlashCardTable = d.u.o.c_2.a(_db, "flash_card_table");
        if (!_infoFlashCardTable.equals(_existingFlashCardTable)) {
          // On a mismatch the result carries false and text showing both the expected and the
          // found layouts.
          return new j_2.b_2(false, "flash_card_table(com.lorvevel.memoneet.localroomdatabase.FlashCardTable).\n"
                  + " Expected:\n" + _infoFlashCardTable + "\n"
                  + " Found:\n" + _existingFlashCardTable);
        }
        return new j_2.b_2(true, null);
      }

      @Override
      public void e(d.w.a.b_2 _db) {
      }
    }, "3e651c3d6169755e3eaf9e0087668e74", "8f32e0c25361d1d99b9310b7b4e62716");
    final Context context = configuration.b;
    final String name = configuration.c;
    // A null context throws before the factory is called.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return configuration.a.a(new d.w.a.c_2.b_2(context, name, _openHelper, false));
  }

  @Override
  public h_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only flash_card_table is tracked.
    return new h_2(this, _shadowTablesMap, _viewTables, "flash_card_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(FlashCardDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FlashCardDao flashCardDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists.
    if (flashCardDao != null) {
      return flashCardDao;
    } else {
      synchronized(this) {
        if(flashCardDao == null) {
          flashCardDao = new FlashCardDaoImpl(this);
        }
        return flashCardDao;
      }
    }
  }
}
