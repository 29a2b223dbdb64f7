/*
 * Lists videos through VideoListAdapter in a single-column grid, with a native banner ad from
 * AdManager, and opens ActivityPlayer for a tapped row. superAppUtils.fetchVideoData runs before
 * the adapter is built. A tap on an even position shows a non-cancelable dialog for about 1.5 s,
 * then opens the player and calls AdManager; an odd position opens the player at once. Both paths
 * first copy superConstants.VIDEO_ALBUM_LIST into VIDEO_LIST and tell the player through the FROM
 * extra to use that list.
 */
package great.entertainment.playit.videoplayer.superfragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import great.entertainment.playit.videoplayer.AdManager;
import great.entertainment.playit.videoplayer.R;
import great.entertainment.playit.videoplayer.superadapter.VideoListAdapter;
import great.entertainment.playit.videoplayer.supermodel.superCustomMedia;
import great.entertainment.playit.videoplayer.superutils.superAppUtils;
import great.entertainment.playit.videoplayer.superutils.superConstants;
import great.entertainment.playit.videoplayer.vplayer.ActivityPlayer;

public class superTimeLineFragment extends Fragment implements OnClickListnerMoment {
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_time_line, container, false);

        // Created once per view and shared by every even-position tap; the timer's onFinish
        // dismisses it.
        dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage("Show Ads...");

        NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        AdManager.initNativeBanner(getActivity(), nativeAdLayout);

        superAppUtils.fetchVideoData(getActivity());

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false)); // set LayoutManager to RecyclerView

        recyclerView.setAdapter(new VideoListAdapter(getActivity(),new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Even positions such as 0 or 2 take the delayed path; odd ones skip the dialog
                // and the AdManager calls.
                if (position%2==0){
                    dialog.show();
                    // 1500 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish
                    // matters.
                    new CountDownTimer(1500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            dialog.dismiss();
                            // Refills VIDEO_LIST from VIDEO_ALBUM_LIST. The player is then given
                            // the VIDEO_LIST entry at the clicked position.
                            superConstants.VIDEO_LIST.clear();
                            for (superCustomMedia customMedia : superConstants.VIDEO_ALBUM_LIST) {
                                superConstants.VIDEO_LIST.add(customMedia);
                            }
                            Intent intent = new Intent(getActivity(), ActivityPlayer.class);
                            // The position indexes the refilled list directly, so it must be below
                            // VIDEO_ALBUM_LIST's size.
                            intent.putExtra("medium", superConstants.VIDEO_LIST.get(position).getMediaPath());
                            intent.putExtra("video_position", position);
                            intent.putExtra("FROM", "VIDEO_LIST");
                            startActivity(intent);
                            // The ad calls come after startActivity, so they run while the player
                            // is opening.
                            AdManager.showInter();
                            AdManager.ininInter(getActivity());

                        }
                    }.start();
                }
                else {
                    // Same refill and extras as the delayed path, without the dialog or the ad
                    // calls.
                    superConstants.VIDEO_LIST.clear();
                    for (superCustomMedia customMedia : superConstants.VIDEO_ALBUM_LIST) {
                        superConstants.VIDEO_LIST.add(customMedia);
                    }

                    Intent intent = new Intent(getActivity(), ActivityPlayer.class);
                    intent.putExtra("medium", superConstants.VIDEO_LIST.get(position).getMediaPath());
                    intent.putExtra("video_position", position);
                    intent.putExtra("FROM", "VIDEO_LIST");
                    startActivity(intent);

                }

            }
        })); // set adapter on RecyclerView

        return view;
    }

    /**
     * These interface callbacks are empty; row taps in this fragment go through the adapter's
     * OnItemClickListener instead.
     */
    @Override
    public void onRowClicked(int position) {

    }

    @Override
    public void onRowLongClicked(int position) {

    }

    @Override
    public void bottoomsheetdialog(int position) {

    }
}
