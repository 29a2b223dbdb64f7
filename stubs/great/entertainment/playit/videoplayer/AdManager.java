// Stand-in for the app's ad layer: ad services are not rebuilt, so it loads and shows no ad.
package great.entertainment.playit.videoplayer;

import android.app.Activity;

import com.facebook.ads.NativeAdLayout;

public class AdManager {
    public static void GinitInter(Activity activity) {
    }

    public static void GshowInter() {
    }

    public static void ininInter(Activity activity) {
    }

    public static void showInter() {
    }

    public static void initNativeBanner(Activity activity, NativeAdLayout nativeAdLayout) {
    }
}
