/*
 * Holds the favourites and the private store in a SQLite file, superplayer.db, at schema version
 * 1. The tables are created on first open. Callers change rows through the two methods here or
 * through raw SQL on the writable database.
 */
package great.entertainment.playit.videoplayer.superutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;

/**
 * The favourites and the private store.
 */
public class superDBHelper extends SQLiteOpenHelper {
    public static final String TABLE_FAVORITE = "favorite";
    public static final String TABLE_PRIVATE = "private";

    public superDBHelper(Context context) {
        super(context, "superplayer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // media_id is the favourite table's key, so one media has at most one favourite row; the
        // private table has no key and accepts duplicates.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (media_id TEXT PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PRIVATE + " (media_id TEXT, path TEXT, new_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void removeFromFavorite(String mediaId) {
        getWritableDatabase().delete(TABLE_FAVORITE, "media_id = ?", new String[]{mediaId});
    }

    /**
     * Records a media's id and original path together with the path its file now has in the
     * private store.
     */
    public void addToPrivate(superCustomMedia media, String newPath) {
        ContentValues values = new ContentValues();
        values.put("media_id", media.getMediaId());
        values.put("path", media.getMediaPath());
        values.put("new_path", newPath);
        getWritableDatabase().insert(TABLE_PRIVATE, null, values);
    }
}
