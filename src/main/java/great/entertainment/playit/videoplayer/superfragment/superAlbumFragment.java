/*
 * Shows albums in a grid or a list, chosen by the stored view type and backed by
 * superAlbumAdapter. On view creation it clears the shared superConstants photo and album lists,
 * refills them through superAppUtils on the calling thread, then builds the adapter in loadData. A
 * swipe-to-refresh repeats the clearing and fetching in an AsyncTask and rebuilds the adapter when
 * it finishes. The adapter sits in a public static field, so every instance of the fragment shares
 * it.
 */
package great.entertainment.playit.videoplayer.superfragment;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import great.entertainment.playit.videoplayer.R;
import great.entertainment.playit.videoplayer.superadapter.superAlbumAdapter;
import great.entertainment.playit.videoplayer.superutils.superAppUtils;
import great.entertainment.playit.videoplayer.superutils.superConstants;
import great.entertainment.playit.videoplayer.superutils.superSharedPref;
import great.entertainment.playit.videoplayer.superwidget.CustomGridlayoutManager;
import great.entertainment.playit.videoplayer.superwidget.CustomLinearlayoutManager;

public class superAlbumFragment extends Fragment {

    /**
     * Replaced on each loadData call that matches a view type; holds the latest adapter set on
     * albumGrid.
     */
    public static superAlbumAdapter adapterNew;
   public RecyclerView albumGrid;
    DotProgressBar progress;
    SwipeRefreshLayout swipeAlbum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_album, container, false);
        this.albumGrid = view.findViewById(R.id.gvAlbum);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.albumGrid.setNestedScrollingEnabled(true);
        }
        this.progress = view.findViewById(R.id.progress);
        // loadData hides it once data is loaded.
        this.progress.setVisibility(View.VISIBLE);
        this.swipeAlbum =  view.findViewById(R.id.swipeAlbum);
        // Each pull starts a new FetchAlbumData, whose onPostExecute stops the refresh indicator.
        this.swipeAlbum.setOnRefreshListener(() -> new superAlbumFragment.FetchAlbumData().execute());
        // The lists are emptied first so the fetch calls below start from empty lists.
        superConstants.PHOTO_ARRAY_LIST.clear();
        superConstants.PHOTO_LIST.clear();
        superConstants.superAlbumListNew.clear();
        superAppUtils.fetchPhotoData(getActivity());
        superAppUtils.fetchAlbum(getActivity());
        loadData();
        return view;
    }

    public void loadData() {
        try {
            if (getActivity() != null) {
                // "grid" gives two columns and adapter type 0, "list" gives a vertical linear
                // layout and type 1; any other value sets no adapter and leaves the previous one
                // in place.
                if (superSharedPref.getViewtype(getActivity()).equals("grid")) {
                    this.albumGrid.setLayoutManager(new CustomGridlayoutManager(getActivity(), 2));
                    adapterNew = new superAlbumAdapter(getActivity(), 0);
                    this.albumGrid.setAdapter(adapterNew);
                } else if (superSharedPref.getViewtype(getContext()).equals("list")) {
                    this.albumGrid.setLayoutManager(new CustomLinearlayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    adapterNew = new superAlbumAdapter(getActivity(), 1);
                    this.albumGrid.setAdapter(adapterNew);
                }
            }
            // Reached even without an activity, but skipped if the block above throws, because the
            // catch swallows the exception and the progress bar stays visible.
            if (this.progress.getVisibility() == View.VISIBLE) {
                this.progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void onResume() {
        super.onResume();
    }

    private class FetchAlbumData extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the UI thread and rewrites the same static lists the adapter reads; getActivity
         * returns null if the fragment has been detached, and any exception here is only logged.
         */
        public Void doInBackground(Void... params) {
            try {
                superConstants.PHOTO_ARRAY_LIST.clear();
                superConstants.PHOTO_LIST.clear();
                superConstants.superAlbumListNew.clear();
                superAppUtils.fetchPhotoData(superAlbumFragment.this.getActivity());
                superAppUtils.fetchAlbum(superAlbumFragment.this.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Back on the UI thread, it rebuilds the adapter from the refreshed lists, then hides the
         * progress bar and stops the refresh indicator.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            superAlbumFragment.this.loadData();
            if (superAlbumFragment.this.progress.getVisibility() == View.VISIBLE) {
                superAlbumFragment.this.progress.setVisibility(View.GONE);
            }
            if (superAlbumFragment.this.swipeAlbum.isRefreshing()) {
                superAlbumFragment.this.swipeAlbum.setRefreshing(false);
            }
        }
    }
}
