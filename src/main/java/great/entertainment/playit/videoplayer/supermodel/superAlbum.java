package great.entertainment.playit.videoplayer.supermodel;

/**
 * One folder of media. The bucket name is the folder's path; an ad placeholder row carries the
 * type "ad", empty strings and zero counts.
 */
public class superAlbum {
    private final String mediaBucketName;
    private final String mediaBucketId;
    private final String mediaType;
    private final int count;
    private final int position;

    public superAlbum(String mediaBucketName, String mediaBucketId, String mediaType, int count, int position) {
        this.mediaBucketName = mediaBucketName;
        this.mediaBucketId = mediaBucketId;
        this.mediaType = mediaType;
        this.count = count;
        this.position = position;
    }

    public String getMediaBucketName() {
        return mediaBucketName;
    }

    public String getMediaBucketId() {
        return mediaBucketId;
    }

    public int getCount() {
        return count;
    }
}
