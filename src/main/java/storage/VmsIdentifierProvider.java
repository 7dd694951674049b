/*
 * Wraps one holder object whose needed type depends on the method called. findMatch compares it by
 * equals, onCorruption casts it to String as a log tag, and queryIdentifier casts it to Context to
 * reach a ContentResolver. On a reported SQLCipher corruption, onCorruption closes the database
 * and deletes its file. queryIdentifier maps a numeric kind to a content URI and reads the first
 * row's value column.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

import finder.Finder;
import matcher.ValueMatcher;

public class VmsIdentifierProvider implements Finder, DatabaseErrorHandler {

    /**
     * Set once by a constructor; a holder of the wrong type makes onCorruption or queryIdentifier
     * throw ClassCastException.
     */
    public final Object holder;

    public VmsIdentifierProvider(int identifierType) {
        // Kind 6 stores the class's simple name, a String that onCorruption can use as its tag;
        // any other kind stores a new AtomicInteger.
        if (identifierType == 6) {
            holder = (Object) getClass().getSimpleName();
        } else {
            holder = new AtomicInteger();
        }
    }

    public VmsIdentifierProvider(Object holder) {
        this.holder = holder;
    }

    public VmsIdentifierProvider(String holder) {
        this.holder = holder;
    }

    /**
     * Copies the first length bytes; a length beyond bytes.length makes arraycopy throw, and a
     * negative one fails at allocation.
     */
    public VmsIdentifierProvider(byte[] bytes, int length) {
        holder = new byte[length];
        System.arraycopy(bytes, 0, holder, 0, length);
    }

    @Override
    public final Object findMatch(List list, ValueMatcher value) {
        Object retval;
        if(list != null) {
            if(list.size() == 0) {
                retval = null;
            }
            else {
                for(Object item: list) {
                    if(((Object)this.holder).equals(item)) {
                        return this.holder;
                    }
                }

                retval = null;
            }
        }
        else {
            retval = null;
        }

        return retval;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        Log.e(((String)this.holder), "Corruption reported by sqlite on database, deleting: " + dbObj.getPath());
        // Any failure while closing is logged and swallowed so that deletion is still attempted.
        if(dbObj.isOpen()) {
            Log.e(((String)this.holder), "Database object for corrupted database is already open, closing");
            try {
                dbObj.close();
            }
            catch(Exception e) {
                Log.e(((String)this.holder), "Exception closing Database object for corrupted database, ignored", ((Throwable)e));
            }
        }

        String path = dbObj.getPath();
        // An in-memory database, path :memory: in any letter case, or a blank path has no file, so
        // nothing is deleted.
        if(!path.equalsIgnoreCase(":memory:") && path.trim().length() != 0) {
            Log.e(((String)this.holder), "deleting the database file: " + path);
            try {
                // File.delete signals failure by returning false; only thrown exceptions reach the
                // catch and are logged as a warning.
                new File(path).delete();
                return;
            }
            catch(Exception e) {
                Log.w(((String)this.holder), "delete failed: " + ((Throwable)e).getMessage());
                return;
            }
        }
    }

    // Reads the requested identifier from the vivo id provider; null when it is not available.
    public final String queryIdentifier(int identifier, String identifiername) {
        // Kinds 0, 3 and 5 use fixed URIs, while 1, 2 and 4 append identifiername, so kind 1 with
        // name abc asks for the VAID_abc path. Any other kind returns null before querying.
        Uri uri;
        if(identifier == 0) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        }
        else if(identifier == 1) {
            uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/VAID_").append(identifiername).toString());
        }
        else if(identifier == 2) {
            uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/AAID_").append(identifiername).toString());
        }
        else if(identifier == 3) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
        }
        else if(identifier == 4) {
            uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_").append(identifiername).toString());
        }
        else if(identifier == 5) {
            uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
        }
        else {
            uri = null;
        }

        if(uri == null) {
            return null;
        }

        Cursor cursor = null;
        String result = null;
        try {
            // Any exception from the query or the read is logged and leaves result null.
            cursor = ((Context)this.holder).getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                if(cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
            else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        }
        catch(Exception e) {
            Log.e("VMS_SDK_DB", "return cursor is error");
        }
        finally {
            // Closing in finally releases the cursor on both the normal and the failing path.
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
