// Replacement for SQLCipher (its native library is built for Android devices only): hands on to Android's own
// SQLite, without encryption. Only the members greenDAO's encrypted helper calls.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

/** Wraps an Android SQLite database under SQLCipher's names. */
public class SQLiteDatabase {

    /** Only named by SQLiteOpenHelper's constructor. */
    public interface CursorFactory {
    }

    private static class WrappedCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Nothing to load: Android's SQLite is already there. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] args) {
        return new WrappedCursor(db.rawQuery(sql, args));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }
}
