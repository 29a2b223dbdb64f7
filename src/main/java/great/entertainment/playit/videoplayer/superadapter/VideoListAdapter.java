/*
 * A flat RecyclerView adapter with one text row per video in superConstants.VIDEO_ALBUM_LIST,
 * showing the file name and passing taps by position to the listener given at construction. It
 * reads the shared list at every count and bind, so changes to that list show once the adapter is
 * notified.
 */
package great.entertainment.playit.videoplayer.superadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import great.entertainment.playit.videoplayer.superutils.superConstants;

import java.io.File;

/**
 * A row per superConstants.VIDEO_ALBUM_LIST entry, showing the file's name.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VideoListAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the platform row layout's
        // root is a TextView, which onBindViewHolder casts to.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(new File(superConstants.VIDEO_ALBUM_LIST.get(position).getMediaPath()).getName());
        // The listener receives the position this row was bound at.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    public int getItemCount() {
        return superConstants.VIDEO_ALBUM_LIST.size();
    }
}
