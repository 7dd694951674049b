/*
 * Forwards a query to ContentResolver.query with a CancellationSignal and returns its Cursor
 * unchanged; cancelling the signal aborts the query.
 */
package storage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

public final class CursorHelper {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

}
