/*
 * Reads the media store's videos and photos into the shared lists of superConstants, and works on
 * media files for the album screens. fetchVideoData fills VIDEO_ALBUM_LIST and groups it into
 * VideoList. fetchPhotoData fills PHOTO_ARRAY_LIST and copies it into PHOTO_LIST, and fetchAlbum
 * groups PHOTO_ARRAY_LIST into superAlbumListNew, so fetchAlbum yields stale albums unless
 * fetchPhotoData ran first. Every fill clears its list before adding, and the queries run on the
 * caller's thread.
 */
package great.entertainment.playit.videoplayer.superutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import great.entertainment.playit.videoplayer.supermodel.superAlbum;
import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the media store's videos and photos into superConstants, and works on media files.
 */
public class superAppUtils {
    /**
     * fetchMedia reads these columns by index: 0 is the id, 1 the file path and 2 the bucket id.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_ID};

    public static void fetchVideoData(Activity activity) {
        fetchMedia(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, superConstants.VIDEO_ALBUM_LIST);
        groupByFolder(superConstants.VIDEO_ALBUM_LIST, superConstants.VideoList, "video");
    }

    public static void fetchPhotoData(Activity activity) {
        fetchMedia(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, superConstants.PHOTO_ARRAY_LIST);
        superConstants.PHOTO_LIST.clear();
        superConstants.PHOTO_LIST.addAll(superConstants.PHOTO_ARRAY_LIST);
    }

    public static void fetchAlbum(Activity activity) {
        groupByFolder(superConstants.PHOTO_ARRAY_LIST, superConstants.superAlbumListNew, "photo");
    }

    private static void fetchMedia(Activity activity, Uri uri, ArrayList<superCustomMedia> mediaList) {
        // Cleared first, so a null cursor or an empty store leaves an empty list rather than the
        // previous contents.
        mediaList.clear();
        // With no selection and no sort order, this returns every row in the provider's order;
        // try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(uri, PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                mediaList.add(new superCustomMedia(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
    }

    /** One album a bucket, named by the folder's path, with its number of media, in the order found. */
    private static void groupByFolder(ArrayList<superCustomMedia> mediaList, ArrayList<superAlbum> albums, String mediaType) {
        // LinkedHashMap keeps buckets in order of first appearance: with A/a.mp4, B/b.mp4 and
        // A/c.mp4 the albums are A with 2 and B with 1.
        Map<String, ArrayList<superCustomMedia>> buckets = new LinkedHashMap<>();
        for (superCustomMedia media : mediaList) {
            buckets.computeIfAbsent(media.getMediaBucketId(), id -> new ArrayList<>()).add(media);
        }
        albums.clear();
        for (ArrayList<superCustomMedia> bucket : buckets.values()) {
            // A bucket exists only once a media item was added to it, so get(0) always finds one;
            // that item's parent folder names the album, and the last argument is the album's
            // index.
            superCustomMedia first = bucket.get(0);
            albums.add(new superAlbum(new File(first.getMediaPath()).getParent(), first.getMediaBucketId(), mediaType, bucket.size(), albums.size()));
        }
    }

    /** Shows the album's name, folder, number of files and their total size, from the list. */
    public static void getAlbumDetail(Activity activity, superAlbum album, ArrayList<superCustomMedia> mediaList) {
        int files = 0;
        long size = 0;
        // Counts and sizes come from the given list by bucket id, not from the album's stored
        // count, and File.length gives 0 for a file that is gone; two 100-byte files give "Files:
        // 2" and a size of 200 bytes.
        for (superCustomMedia media : mediaList) {
            if (media.getMediaBucketId().equals(album.getMediaBucketId())) {
                files++;
                size += new File(media.getMediaPath()).length();
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Detail")
                .setMessage("Name: " + new File(album.getMediaBucketName()).getName()
                        + "\nFolder: " + album.getMediaBucketName()
                        + "\nFiles: " + files
                        + "\nSize: " + Formatter.formatFileSize(activity, size))
                .setPositiveButton("OK", null)
                .show();
    }

    /** Deletes the file and its media store entry; true only when the file is gone. */
    public static boolean deleteFile(Context context, superCustomMedia media) {
        File file = new File(media.getMediaPath());
        // The result of File.delete is not used; the existence check at the end decides the
        // outcome.
        file.delete();
        // Removes the media store rows whose stored path equals this path, on the external files
        // table, whatever the media type.
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{media.getMediaPath()});
        // A non-empty directory at the path can't be deleted, so such an entry reports false.
        return !file.exists();
    }

    /**
     * Copies in 8 KB chunks and returns true once the whole source is written, or false on any
     * IOException such as a missing source; opening the destination creates or truncates it.
     */
    public static boolean copyFileToOther(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
