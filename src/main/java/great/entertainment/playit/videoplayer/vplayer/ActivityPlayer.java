/*
 * Plays the file whose path comes in the intent extra "medium", in a VideoView built in code with
 * a MediaController for play, pause and seeking. Playback starts right away in onCreate.
 */
package great.entertainment.playit.videoplayer.vplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the file named by the extra "medium", with media controls.
 */
public class ActivityPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("medium"));
        setContentView(videoView);
        videoView.start();
    }
}
