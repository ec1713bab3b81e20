// Replacement for SQLCipher (its native library is built for Android devices only): hands on to Android's own
// SQLite, without encryption. Only the members greenDAO's encrypted helper calls.
package net.sqlcipher;

/** A cursor over Android's own SQLite. */
public interface Cursor extends android.database.Cursor {
}
