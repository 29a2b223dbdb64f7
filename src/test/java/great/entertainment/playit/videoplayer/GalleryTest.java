/*
 * Robolectric tests of the start screen, the album screen and the player, run against files
 * written to the emulated external storage. Each test writes its files and starts
 * superMainActivity, then taps rows or opens their menus and runs the main looper. It then checks
 * views, started intents, toasts, database rows and the files left on disk. The lists in
 * superConstants are static, so tests read them after start to find paths and bucket ids.
 */
package great.entertainment.playit.videoplayer;

import static great.entertainment.playit.videoplayer.superutils.superConstants.VIDEO_ALBUM_LIST;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import great.entertainment.playit.videoplayer.superactivity.superMainActivity;
import great.entertainment.playit.videoplayer.superactivity.superVideoItemActivity;
import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;
import great.entertainment.playit.videoplayer.superutils.superConstants;
import great.entertainment.playit.videoplayer.superutils.superDBHelper;
import great.entertainment.playit.videoplayer.vplayer.ActivityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private ActivityController<superMainActivity> main;

    @Before
    public void setUp() {
        // Registers the provider class under the "media" authority, so the content resolver
        // queries in superAppUtils reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Makes AsyncTask work run inline on the calling thread, so background work finishes
        // inside the test's own calls.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Grants the two permissions that superMainActivity checks from API 33, so no request is
        // made there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * Writes a 100-byte file of zeros under external storage, creating its folders; the sizes
     * checked below are multiples of this.
     */
    private static File media(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[100]);
        return file;
    }

    private void start() {
        // setup takes the activity through create, start and resume, so fragments and lists are
        // bound before the assertions.
        main = Robolectric.buildActivity(superMainActivity.class).setup();
    }

    private ViewGroup list(int id) {
        return main.get().findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row, then advances the main looper by 1.5 s so that delayed work started by the
     * click runs.
     */
    private void tap(int listId, int row) {
        list(listId).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Takes and removes the next started intent, so each call sees the following start; it returns
     * null when none is left.
     */
    private Intent started() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * Opens the popup menu from a video album row's more button, fires the given item's handler
     * directly, then runs pending main-looper work.
     */
    private void menu(int row, int item) {
        list(R.id.rvVideoAlbum).getChildAt(row).findViewById(R.id.lout_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button inside the latest dialog and lets the work it starts run.
     */
    private void confirm(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inserts a favourite row for the first video's id, so tests can check that deleting or hiding
     * that video also removes the row.
     */
    private superDBHelper favorite(File file) {
        superDBHelper db = new superDBHelper(main.get());
        db.getWritableDatabase().execSQL("INSERT INTO favorite VALUES (?, ?)", new Object[]{VIDEO_ALBUM_LIST.get(0).getMediaId(), file.getPath()});
        return db;
    }

    private static long count(superDBHelper db, String table) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    /**
     * Two videos in Movies and one photo in Pictures: the timeline lists both videos starting with
     * a.mp4, the video album row reads "Movies" and "2 videos", and the photo album count reads "1
     * photos".
     */
    @Test
    public void startShowsVideosAndAlbums() throws Exception {
        media("Movies/a.mp4");
        media("Movies/b.mkv");
        media("Pictures/p.jpg");
        start();
        assertEquals("a.mp4", ((TextView) list(R.id.recyclerview).getChildAt(0)).getText());
        assertEquals(2, list(R.id.recyclerview).getChildCount());
        assertEquals("Movies", text(list(R.id.rvVideoAlbum), R.id.txtAlbum));
        assertEquals("2 videos", text(list(R.id.rvVideoAlbum), R.id.txtCount));
        assertEquals("1 photos", text(list(R.id.gvAlbum), R.id.txtCount));
    }

    /**
     * Row 1 starts the player with b's path after the idle. Clicking row 0 without idling leaves a
     * dialog showing and starts nothing, and tapping row 0 again with the 1.5 s idle then starts
     * the player with a's path.
     */
    @Test
    public void timelineOpensPlayerAtOnceOnOddRowsAfterAdDialogOnEven() throws Exception {
        File a = media("A/a.mp4");
        File b = media("B/b.mp4");
        start();
        tap(R.id.recyclerview, 1);
        assertEquals(b.getPath(), started().getStringExtra("medium"));
        list(R.id.recyclerview).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
        tap(R.id.recyclerview, 0);
        assertEquals(a.getPath(), started().getStringExtra("medium"));
    }

    /**
     * The first started() drops the intent from row 1. After album A (row 0) is deleted and the
     * activity recreated, row 0 of the timeline must play b.mp4.
     */
    @Test
    public void timelinePlaysTheListAsItIsNowAfterAnAlbumIsDeleted() throws Exception {
        media("A/a.mp4");
        File b = media("B/b.mp4");
        media("C/c.mp4");
        start();
        tap(R.id.recyclerview, 1);
        started();
        menu(0, R.id.delete);
        confirm(R.id.txtDialogConfirm);
        main.recreate();
        tap(R.id.recyclerview, 0);
        assertEquals(b.getPath(), started().getStringExtra("medium"));
    }

    /**
     * Six one-video folders give six albums plus one extra row after the fifth, so 7 rows: row 5
     * has an empty album name, row 6 is F5, and the no-media view is hidden.
     */
    @Test
    public void videoAlbumsHaveAnAdRowAfterEveryFive() throws Exception {
        for (int i = 0; i < 6; i++) {
            media("F" + i + "/v.mp4");
        }
        start();
        assertEquals(7, list(R.id.rvVideoAlbum).getChildCount());
        assertEquals("", text(list(R.id.rvVideoAlbum).getChildAt(5), R.id.txtAlbum));
        assertEquals("F5", text(list(R.id.rvVideoAlbum).getChildAt(6), R.id.txtAlbum));
        assertEquals(View.GONE, main.get().findViewById(R.id.llNomedia).getVisibility());
    }

    /**
     * With no files on storage, the no-media view shows.
     */
    @Test
    public void noVideosShowsNoMedia() {
        start();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.llNomedia).getVisibility());
    }

    /**
     * Tapping album A sends its folder path as the album name, and clicking album B sends the
     * bucket id of VIDEO_ALBUM_LIST entry 1, which is b.mp4's. Started with that intent, the album
     * screen is titled B, lists b.mp4 and c.mp4, and row 0 plays b.
     */
    @Test
    public void albumOpensItsVideosAndPlaysOne() throws Exception {
        File a = media("A/a.mp4");
        File b = media("B/b.mp4");
        media("B/c.mp4");
        start();
        tap(R.id.rvVideoAlbum, 0);
        assertEquals(a.getParent(), started().getStringExtra(superConstants.INT_albumName));
        list(R.id.rvVideoAlbum).getChildAt(1).performClick();
        Intent intent = started();
        assertEquals(VIDEO_ALBUM_LIST.get(1).getMediaBucketId(), intent.getStringExtra(superConstants.INT_bucketId));
        superVideoItemActivity album = Robolectric.buildActivity(superVideoItemActivity.class, intent).setup().get();
        assertEquals("B", album.getTitle());
        ListView videos = (ListView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, videos.getCount());
        videos.performItemClick(null, 0, 0);
        assertEquals(b.getPath(), shadowOf(album).getNextStartedActivity().getStringExtra("medium"));
    }

    /**
     * a, b and c share folder A, and b's file is removed first, so any copy of it fails. The
     * replaced provider's delete makes a directory at c's path, which succeeds only once c's file
     * is gone; superAppUtils.deleteFile then finds c existing and reports failure. The test
     * expects only a moved: one file with a 30-character name left in A, one private row, the
     * favourite gone, and b and c still listed.
     */
    @Test
    public void addToPrivateMovesCopiedVideosAndKeepsFailedOnes() throws Exception {
        File a = media("A/a.mp4");
        File lost = media("A/b.mp4");
        File kept = media("A/c.mp4");
        start();
        superDBHelper db = favorite(a);
        lost.delete();
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider() {
            public int delete(Uri uri, String selection, String[] args) {
                kept.mkdir();
                return 0;
            }
        });
        menu(0, R.id.add_to_private);
        assertFalse(a.exists());
        File[] files = a.getParentFile().listFiles(File::isFile);
        assertEquals(1, files.length);
        assertEquals(30, files[0].getName().length());
        assertEquals(1, count(db, "private"));
        assertEquals(0, count(db, "favorite"));
        assertEquals(0, list(R.id.rvVideoAlbum).getChildCount());
        assertEquals("Added to private", ShadowToast.getTextOfLatestToast());
        assertEquals(lost.getPath(), VIDEO_ALBUM_LIST.get(0).getMediaPath());
        assertEquals(2, VIDEO_ALBUM_LIST.size());
    }

    /**
     * Adds a list entry for A/f.mp4, a directory holding x, in album A's bucket; File.delete can't
     * remove a non-empty directory, so that entry stays. Cancelling keeps a; confirming deletes a
     * and its favourite, makes B the first album, and leaves the directory entry at index 1 after
     * b.
     */
    @Test
    public void deleteAsksThenDeletesAndKeepsUndeletable() throws Exception {
        File a = media("A/a.mp4");
        media("B/b.mp4");
        start();
        superDBHelper db = favorite(a);
        File folder = new File(a.getParent(), "f.mp4/x");
        folder.mkdirs();
        VIDEO_ALBUM_LIST.add(new superCustomMedia("9", folder.getParent(), VIDEO_ALBUM_LIST.get(0).getMediaBucketId()));
        menu(0, R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete 1 files?", text(dialog.getWindow().getDecorView(), R.id.txtWarning));
        confirm(R.id.tvCopyCancel);
        assertFalse(dialog.isShowing());
        assertTrue(a.exists());
        menu(0, R.id.delete);
        confirm(R.id.txtDialogConfirm);
        assertFalse(a.exists());
        assertEquals(0, count(db, "favorite"));
        assertEquals("B", text(list(R.id.rvVideoAlbum), R.id.txtAlbum));
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
        assertEquals(folder.getParent(), VIDEO_ALBUM_LIST.get(1).getMediaPath());
    }

    /**
     * Two 100-byte files in A give 2 files and 200 B in the detail dialog.
     */
    @Test
    public void detailShowsAlbumNameFolderFilesAndSize() throws Exception {
        File a = media("A/a.mp4");
        media("A/b.mp4");
        start();
        menu(0, R.id.detail);
        assertEquals("Name: A\nFolder: " + a.getParent() + "\nFiles: 2\nSize: 200 B",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The photo album grid has 2 columns by default; after "list" is saved in superPref, a newly
     * started activity has 1.
     */
    @Test
    public void photoAlbumsInGridByDefaultAndListWhenSaved() throws Exception {
        media("P/p.jpg");
        start();
        assertEquals(2, ((GridLayout) list(R.id.gvAlbum)).getColumnCount());
        assertEquals(View.GONE, main.get().findViewById(R.id.progress).getVisibility());
        main.get().getSharedPreferences("superPref", 0).edit().putString("viewtype", "list").commit();
        start();
        assertEquals(1, ((GridLayout) list(R.id.gvAlbum)).getColumnCount());
    }

    /**
     * A photo added after start shows only after a refresh, which a drag from y 10 to y 400 on the
     * swipe layout starts; after idling there are two album rows and the spinner has stopped.
     */
    @Test
    public void swipeDownFetchesPhotoAlbumsAgain() throws Exception {
        media("P/p.jpg");
        start();
        media("Q/q.png");
        View swipe = main.get().findViewById(R.id.swipeAlbum);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(R.id.gvAlbum).getChildCount());
        assertFalse(((SwipeRefreshLayout) swipe).isRefreshing());
    }

    /**
     * The player is given the path and is asked to play it.
     */
    @Test
    public void playerPlaysTheGivenPath() {
        ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class, new Intent().putExtra("medium", "/v.mp4")).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("/v.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
