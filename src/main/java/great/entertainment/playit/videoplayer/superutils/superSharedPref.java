package great.entertainment.playit.videoplayer.superutils;

import android.content.Context;

public class superSharedPref {
    /** The saved view type of the albums, "grid" or "list"; "grid" when none is saved. */
    public static String getViewtype(Context context) {
        return context.getSharedPreferences("superPref", Context.MODE_PRIVATE).getString("viewtype", "grid");
    }
}
