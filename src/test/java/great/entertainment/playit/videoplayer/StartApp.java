/*
 * Starts the app once in Robolectric on real media, then prints and saves what it shows. Each
 * subfolder of the folder named by the system property media is copied into emulated external
 * storage. The MediaStoreProvider is then registered and permissions granted before
 * superMainActivity is set up. The text of each row of the three lists is printed, and the whole
 * window is drawn into target/screen.png.
 */
package great.entertainment.playit.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import great.entertainment.playit.videoplayer.superactivity.superMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in Robolectric: mvn -B -q test -Dtest=StartApp -Dmedia=folder (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Only the files directly inside each subfolder are copied, under the folder's own name,
        // so each subfolder becomes one album; top-level files and deeper folders are skipped.
        for (File folder : new File(System.getProperty("media")).listFiles(File::isDirectory)) {
            File copy = new File(Environment.getExternalStorageDirectory(), folder.getName());
            copy.mkdirs();
            for (File file : folder.listFiles(File::isFile)) {
                Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        Activity activity = Robolectric.buildActivity(superMainActivity.class).setup().get();

        print("Videos", activity.findViewById(R.id.recyclerview));
        print("Video albums", activity.findViewById(R.id.rvVideoAlbum));
        print("Photo albums", activity.findViewById(R.id.gvAlbum));

        View screen = activity.getWindow().getDecorView();
        // Drawn at the decor view's laid-out size; the native graphics mode set on the class makes
        // the drawing render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }

    private static void print(String title, ViewGroup list) {
        System.out.println(title + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + texts(list.getChildAt(i)));
        }
    }

    /**
     * Collects text depth-first: a TextView gives its text and a space, a ViewGroup the texts of
     * its children in order, and any other view nothing; a row holding TextViews "A" and "2
     * videos" prints as "A 2 videos ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String row = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            row += texts(((ViewGroup) view).getChildAt(i));
        }
        return row;
    }
}
