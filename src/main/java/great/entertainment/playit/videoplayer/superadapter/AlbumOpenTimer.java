package great.entertainment.playit.videoplayer.superadapter;

import android.content.Intent;
import android.os.CountDownTimer;

import great.entertainment.playit.videoplayer.AdManager;
import great.entertainment.playit.videoplayer.superactivity.superVideoItemActivity;
import great.entertainment.playit.videoplayer.superutils.superConstants;

// Waits while the ad dialog is shown, then opens the album and an interstitial ad.
class AlbumOpenTimer extends CountDownTimer {
    final superVideoAlbumAdapter adapter;

    /**
     * Both times are in ms. The adapter passes 1500 and 1000, so onFinish fires after about 1.5 s.
     */
    AlbumOpenTimer(superVideoAlbumAdapter mainAdapter, long millisInFuture, long countDownInterval, int position) {
        super(millisInFuture, countDownInterval);
        this.adapter =mainAdapter;
        this.position=position;
    }
final  int position;

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.adapter.dialog.dismiss();
        try {
            Intent intent = new Intent(this.adapter.dContext, superVideoItemActivity.class);
            // The list is read at finish time, not when the timer started. Any failure is
            // swallowed, and the ad still runs.
            intent.putExtra(superConstants.INT_albumName, this.adapter.myvideofolderlist.get(this.position).getMediaBucketName());
            intent.putExtra(superConstants.INT_bucketId, this.adapter.myvideofolderlist.get(this.position).getMediaBucketId());
            this.adapter.dContext.startActivity(intent);
        } catch (Exception e) {
        }
        // The interstitial is shown after the album activity starts, then loaded again for the
        // next use.
        AdManager.GshowInter();
        AdManager.GinitInter(this.adapter.dContext);
    }
}
