package great.entertainment.playit.videoplayer.supermodel;

/**
 * One folder of media. The bucket name is the folder's path; an ad placeholder row carries empty
 * strings and a zero count.
 */
public class superAlbum {
    private final String mediaBucketName;
    private final String mediaBucketId;
    private final int count;

    public superAlbum(String mediaBucketName, String mediaBucketId, String mediaType, int count, int position) {
        this.mediaBucketName = mediaBucketName;
        this.mediaBucketId = mediaBucketId;
        this.count = count;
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
