/*
 * Builds the start screen: on first creation it adds the timeline and photo album fragments, fills
 * the shared video lists, and shows the video albums in a grid or a list chosen by the saved view
 * type. Missing media permissions are requested at run time. Once all of them are granted the
 * activity recreates itself, so the fetch runs again with access.
 */
package great.entertainment.playit.videoplayer.superactivity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import great.entertainment.playit.videoplayer.R;
import great.entertainment.playit.videoplayer.superadapter.superVideoAlbumAdapter;
import great.entertainment.playit.videoplayer.superfragment.superAlbumFragment;
import great.entertainment.playit.videoplayer.superfragment.superTimeLineFragment;
import great.entertainment.playit.videoplayer.superutils.superAppUtils;
import great.entertainment.playit.videoplayer.superutils.superSharedPref;
import great.entertainment.playit.videoplayer.superwidget.CustomGridlayoutManager;
import great.entertainment.playit.videoplayer.superwidget.CustomLinearlayoutManager;

/**
 * The start: the timeline, the video albums and the photo albums, top to bottom.
 */
public class superMainActivity extends Activity {
    /**
     * From API 33 the two per-type media read permissions are needed; below that the single
     * external storage read covers both videos and photos.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superactivity_main);
        // On a recreate the fragment manager restores the fragments from the saved state, so
        // adding them again would put a second copy in each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.timelineContainer, new superTimeLineFragment())
                    .add(R.id.albumContainer, new superAlbumFragment())
                    .commit();
        }

        // Runs before the adapter is created, so the shared video lists are already filled when
        // the list is set up.
        superAppUtils.fetchVideoData(this);
        RecyclerView rvVideoAlbum = findViewById(R.id.rvVideoAlbum);
        LinearLayout llNomedia = findViewById(R.id.llNomedia);
        // "grid" (also the default) gives two columns and adapter type 0, and "list" gives a
        // vertical list and type 1; any other saved value leaves the list without a layout manager
        // or adapter.
        if (superSharedPref.getViewtype(this).equals("grid")) {
            rvVideoAlbum.setLayoutManager(new CustomGridlayoutManager(this, 2));
            rvVideoAlbum.setAdapter(new superVideoAlbumAdapter(this, 0, llNomedia));
        } else if (superSharedPref.getViewtype(this).equals("list")) {
            rvVideoAlbum.setLayoutManager(new CustomLinearlayoutManager(this, RecyclerView.VERTICAL, false));
            rvVideoAlbum.setAdapter(new superVideoAlbumAdapter(this, 1, llNomedia));
        }

        // Below API 23 permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !granted()) {
            requestPermissions(PERMISSIONS, 1);
        }
    }

    /**
     * True only when every entry of PERMISSIONS is granted; it stops at the first missing one.
     */
    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are not read and the check is made again instead; a denial
        // leaves the screen as it is.
        if (granted()) {
            recreate();
        }
    }
}
