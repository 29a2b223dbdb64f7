/*
 * An immutable record of one media store entry: its _ID, file path and bucket id. The bucket id
 * groups entries into albums, and the id keys the favourite and private tables.
 */
package great.entertainment.playit.videoplayer.supermodel;

/**
 * One video or photo of the media store.
 */
public class superCustomMedia {
    private final String mediaId;
    private final String mediaPath;
    private final String mediaBucketId;

    public superCustomMedia(String mediaId, String mediaPath, String mediaBucketId) {
        this.mediaId = mediaId;
        this.mediaPath = mediaPath;
        this.mediaBucketId = mediaBucketId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getMediaBucketId() {
        return mediaBucketId;
    }
}
