/*
 * Shows the photo albums held in superConstants.superAlbumListNew, one row each with the folder's
 * last path segment and its photo count. Rows are read from the shared list at bind time. The list
 * therefore has to be filled (superAppUtils.fetchAlbum) before the view binds, and the adapter
 * notified when it changes.
 */
package great.entertainment.playit.videoplayer.superadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import great.entertainment.playit.videoplayer.R;
import great.entertainment.playit.videoplayer.supermodel.superAlbum;
import great.entertainment.playit.videoplayer.superutils.superConstants;

import java.io.File;

/**
 * Lists the photo albums of superConstants.superAlbumListNew: folder name and number of photos.
 */
public class superAlbumAdapter extends RecyclerView.Adapter<superAlbumAdapter.Viewholder> {
    private final Activity activity;

    public superAlbumAdapter(Activity activity, int viewType) {
        this.activity = activity;
    }

    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(activity).inflate(R.layout.superadapter_album_list2, parent, false));
    }

    /**
     * The bucket name holds the whole folder path, so only its last segment is shown; a count of 1
     * reads "1 photos".
     */
    public void onBindViewHolder(Viewholder holder, int position) {
        superAlbum album = superConstants.superAlbumListNew.get(position);
        holder.textView.setText(new File(album.getMediaBucketName()).getName());
        holder.textView2.setText(album.getCount() + " photos");
    }

    public int getItemCount() {
        return superConstants.superAlbumListNew.size();
    }

    /**
     * Looks up the two text views once per row view, so binding only sets text.
     */
    static class Viewholder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView textView2;

        Viewholder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.txtAlbum);
            this.textView2 = itemView.findViewById(R.id.txtCount);
        }
    }
}
