// Stand-in for the device's media store, which Robolectric lacks: answers its video and image
// queries from the files under external storage; deletes by "_data=?".
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the real media store, query ignores selection and sortOrder, rows come in sorted path
 * order, and _id is a hash of the path. Delete treats selectionArgs[0] as a file path, and insert
 * and update change nothing.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "3gp", "avi", "webm", "mov");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files(uri)) {
            cursor.newRow().add("_id", file.getPath().hashCode() & 0x7fffffff).add("_data", file.getPath())
                    .add("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : files(uri)) {
            if (file.getPath().equals(selectionArgs[0]) && file.delete()) {
                count++;
            }
        }
        return count;
    }

    private static List<File> files(Uri uri) {
        List<String> types = new ArrayList<>();
        String path = uri.getPath();
        if (!path.contains("/images/")) {
            types.addAll(VIDEO);
        }
        if (!path.contains("/video/")) {
            types.addAll(IMAGE);
        }
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), types, found);
        return found;
    }

    private static void walk(File folder, List<String> types, List<File> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                walk(child, types, found);
            } else if (types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                found.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
