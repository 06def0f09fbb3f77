/*
 * A content provider that serves files from the app's cache folder, so a picker's result can be a
 * real content URI. openFile treats the URI's last path segment as a file name in getCacheDir and
 * opens it with the mode string parsed by ParcelFileDescriptor. Every other operation returns null
 * or 0. It has to be created under an authority before a URI naming that authority resolves to it.
 */
package me.elravia.health.elravia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Serves files of the app's cache folder by name, as a picker's provider serves a photo or a document. */
public class CacheFileProvider extends ContentProvider {
    /**
     * Returning true reports the provider as ready.
     */
    @Override public boolean onCreate() { return true; }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // For a URI ending in /band.png this opens band.png in the cache folder; opening a missing
        // file for reading ends in FileNotFoundException.
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    @Override public int delete(Uri uri, String where, String[] args) { return 0; }
}
