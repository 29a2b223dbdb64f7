package great.entertainment.playit.videoplayer.superutils;

import great.entertainment.playit.videoplayer.supermodel.superAlbum;
import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;

import java.util.ArrayList;

/**
 * Intent extra keys and the media lists shared by the screens.
 */
public class superConstants {
    public static final String INT_albumName = "albumName";
    public static final String INT_bucketId = "bucketId";

    /** The video albums, one a folder. */
    public static final ArrayList<superAlbum> VideoList = new ArrayList<>();
    /** Every video. */
    public static final ArrayList<superCustomMedia> VIDEO_ALBUM_LIST = new ArrayList<>();
    /** The player's list. */
    public static final ArrayList<superCustomMedia> VIDEO_LIST = new ArrayList<>();
    /** Every photo, and the viewer's list of them. */
    public static final ArrayList<superCustomMedia> PHOTO_ARRAY_LIST = new ArrayList<>();
    public static final ArrayList<superCustomMedia> PHOTO_LIST = new ArrayList<>();
    /** The photo albums, one a folder. */
    public static final ArrayList<superAlbum> superAlbumListNew = new ArrayList<>();
}
