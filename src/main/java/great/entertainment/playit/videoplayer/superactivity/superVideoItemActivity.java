/*
 * Lists the videos of one album by file name and starts the player for the tapped one. It reads
 * the album's folder path and bucket id from the intent and filters the shared VIDEO_ALBUM_LIST,
 * so that list must be filled beforehand; when it is empty or no entry matches, the screen shows
 * an empty list.
 */
package great.entertainment.playit.videoplayer.superactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;
import great.entertainment.playit.videoplayer.superutils.superConstants;
import great.entertainment.playit.videoplayer.vplayer.ActivityPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * The videos of one album, by file name; a tap plays one.
 */
public class superVideoItemActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the last segment of the folder path, so a folder path ending in /B shows as
        // "B".
        setTitle(new File(getIntent().getStringExtra(superConstants.INT_albumName)).getName());
        String bucketId = getIntent().getStringExtra(superConstants.INT_bucketId);
        ArrayList<superCustomMedia> videos = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // videos and names are filled side by side, so a row's position indexes the same video in
        // both; e.g. with B/b.mp4 and B/c.mp4 in the bucket, row 0 plays b.mp4.
        for (superCustomMedia media : superConstants.VIDEO_ALBUM_LIST) {
            if (media.getMediaBucketId().equals(bucketId)) {
                videos.add(media);
                names.add(new File(media.getMediaPath()).getName());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The player reads the file path from the extra "medium".
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ActivityPlayer.class).putExtra("medium", videos.get(position).getMediaPath())));
        setContentView(listView);
    }
}
