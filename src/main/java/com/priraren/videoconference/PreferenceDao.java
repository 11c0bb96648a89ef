/*
 * Stores one long-valued preference per key in the work database's Preference table.
 */
package com.priraren.videoconference;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

/** Writes preferences into the work database's Preference table. */
public final class PreferenceDao {
    public final WorkDatabase database;
    public final int kind;

    public PreferenceDao(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insertPreference(PreferenceUpdate preference) {
        // INSERT OR REPLACE makes a second write with the same key overwrite the first, e.g.
        // writing 5 then 7 leaves 7.
        SupportSQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)");
        statement.bindString(1, preference.key);
        // A null value is stored as SQL NULL.
        if (preference.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.value);
        }
        statement.executeInsert();
    }
}
