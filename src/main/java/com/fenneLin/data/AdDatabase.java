/*
 * Wraps one SQLite database file that is opened once per process through getInstance; on that
 * first open it brings the schema up to version 3. Writes go through update, insert and
 * batchReplace. Reads go through query, which returns a ResultCursor that the caller must close.
 * Every public instance method is synchronized, so calls from different threads run one at a time
 * on the shared connection.
 */
package com.fenneLin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AdDatabase {

    private final SQLiteDatabase database;

    /**
     * Created lazily on the first getInstance call; the Context passed on any later call is
     * ignored.
     */
    private static AdDatabase instance = null;

    public static synchronized AdDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AdDatabase(context);
        }
        return instance;
    }

    private AdDatabase(Context context) {
        // The upgrade runs in the constructor, so every caller gets a version-3 schema.
        database = context.openOrCreateDatabase("ymads.db", Context.MODE_PRIVATE, null);
        upgradeSchema();
    }

    // Applies each missing schema step in order, falling through to the current version 3.
    private void upgradeSchema() {
        int currentVersion = database.getVersion();
        // A database already at version 3 or higher skips the steps and the VACUUM.
        if (currentVersion < 3) {
            database.beginTransaction();
            // The cases have no breaks on purpose: a version-1 database enters at case 1, creates
            // TaskRecord, then falls into case 2 and adds the two columns.
            switch (currentVersion) {
                case 0:
                    createAdRecordTable();
                case 1:
                    createTaskRecordTable();
                case 2:
                    addTaskColumns();
                case 3:
                default:
                    break;
            }

            // The new version is set before endTransaction, so it commits together with the schema
            // steps.
            database.setTransactionSuccessful();
            database.setVersion(3);
            database.endTransaction();
            // VACUUM runs after endTransaction because SQLite rejects VACUUM inside an open
            // transaction.
            database.execSQL("VACUUM");
        }
    }

    private void createAdRecordTable() {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS AdRecord(" +
                        "id INTEGER PRIMARY KEY," +
                        "url TEXT NOT NULL," +
                        "package TEXT," +
                        "class TEXT," +
                        "taction TEXT," +
                        "name TEXT," +
                        "return_id TEXT," +
                        "state INTEGER DEFAULT 0," +
                        "cpd_urls TEXT," +
                        "cpa_urls TEXT," +
                        "cppd_urls TEXT," +
                        "click_id TEXT," +
                        "timestamp INTEGER)");
    }

    private void createTaskRecordTable() {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS TaskRecord(" +
                        "id INTEGER PRIMARY KEY," +
                        "taskId INTEGER," +
                        "adClickDeep INTEGER," +
                        "adDuration INTEGER," +
                        "channelCode TEXT," +
                        "coinRewardCount INTEGER," +
                        "complete INTEGER," +
                        "taskCount INTEGER," +
                        "description TEXT," +
                        "linkUrl TEXT," +
                        "name TEXT," +
                        "skipType INTEGER)");
    }

    private void addTaskColumns() {
        // Runs only for databases below version 3, so each column is added once; rows that already
        // exist get NULL in both columns.
        database.execSQL("ALTER TABLE TaskRecord ADD COLUMN totalTaskCount INTEGER");
        database.execSQL("ALTER TABLE TaskRecord ADD COLUMN bigPack INTEGER");
    }

    /**
     * Wraps an Android Cursor. The OrDefault getters return the caller's default for NULL columns,
     * and getColumnIndex returns -1 for a name that is not in the result.
     */
    public static final class ResultCursor {

        private Cursor cursor;

        public ResultCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        public int getIntOrDefault(int index, int def) {
            // For example, a NULL column with def 5 yields 5, where Cursor.getInt would usually
            // give 0.
            return cursor.isNull(index) ? def : cursor.getInt(index);
        }

        public int getColumnIndex(String name) {
            return cursor.getColumnIndex(name);
        }

        public long getLong(int index) {
            return cursor.getLong(index);
        }

        public long getLongOrDefault(int index, long def) {
            return cursor.isNull(index) ? def : cursor.getLong(index);
        }

        public String getStringOrDefault(int index, String def) {
            return cursor.isNull(index) ? def : cursor.getString(index);
        }

        public void close() {
            cursor.close();
        }

        public boolean moveToNext() {
            return cursor.moveToNext();
        }

        public int getCount() {
            return cursor.getCount();
        }
    }

    public synchronized int update(String table, ContentValues values,
                                   String whereClause, String[] whereArgs) {
        // Returns the number of rows changed.
        return database.update(table, values, whereClause, whereArgs);
    }

    public synchronized long insert(String table, ContentValues params) {
        // Returns the new row id, or -1 when the insert fails.
        return database.insert(table, null, params);
    }

    public synchronized ResultCursor query(String sql, String[] selectionArgs) {
        // selectionArgs bind in order to the "?" placeholders in sql.
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        return new ResultCursor(cursor);
    }

    // Returns the row ids, or null when the list is empty or the transaction fails.
    public synchronized List<Long> batchReplace(String table, List<ContentValues> values) {
        List<Long> ids = null;
        if (values != null && values.size() > 0) {
            ids = new ArrayList<>();
            database.beginTransaction();
            try {
                for (ContentValues v : values) {
                    // replace deletes any row that conflicts and inserts the new one; a row it
                    // cannot write gives -1 in the list without stopping the batch.
                    ids.add(database.replace(table, null, v));
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // If an exception is thrown, setTransactionSuccessful was never reached, so
                // endTransaction rolls back every row in the batch.
                ids = null;
            } finally {
                database.endTransaction();
            }
        }
        return ids;
    }

    public synchronized void execSql(String sql) {
        database.execSQL(sql);
    }
}
