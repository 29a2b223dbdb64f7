/*
 * Feeds a RecyclerView with video albums from superConstants.VideoList, putting a placeholder
 * entry between runs of five, and gives each row a tap action and an overflow menu. A tap on an
 * even position shows the shared progress dialog and starts AlbumOpenTimer, which later opens
 * superVideoItemActivity and calls AdManager; a tap on an odd position opens the activity at once.
 * The delete and add-to-private menu items run AsyncTasks that change files, the database helper
 * and the shared superConstants.VIDEO_ALBUM_LIST off the UI thread, then drop the album from
 * myvideofolderlist and redraw the list.
 */
package great.entertainment.playit.videoplayer.superadapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import great.entertainment.playit.videoplayer.R;
import great.entertainment.playit.videoplayer.superactivity.superVideoItemActivity;
import great.entertainment.playit.videoplayer.supermodel.superAlbum;
import great.entertainment.playit.videoplayer.superutils.superAppUtils;
import great.entertainment.playit.videoplayer.superutils.superConstants;
import great.entertainment.playit.videoplayer.superutils.superDBHelper;
import great.entertainment.playit.videoplayer.superutils.superDialogDismiss;
import great.entertainment.playit.videoplayer.superutils.superRandomStringGenerator;

import java.io.File;
import java.util.ArrayList;

public class superVideoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Non-cancelable dialog shown on even-position taps; AlbumOpenTimer dismisses it when it
     * fires.
     */
    final ProgressDialog dialog;
    /**
     * Used to inflate rows, build dialogs and popup menus, and start activities; AlbumOpenTimer
     * reads it too.
     */
    public Activity dContext;
    LinearLayout llNomedia;
    /**
     * Albums interleaved with placeholder entries, so every position used below counts the
     * placeholders; AlbumOpenTimer reads rows from here by position.
     */
    ArrayList<superAlbum> myvideofolderlist = new ArrayList<>();
    /**
     * 0 for the grid layout, any other value for the list layout.
     */
    int viewTypee;

    public superVideoAlbumAdapter(Activity context, int viewType, LinearLayout llNomedia) {
        this.dialog = new ProgressDialog(context);
        this.dialog.setCancelable(false);
        this.dialog.setMessage("Show Ads...");
        this.dContext = context;
        this.llNomedia = llNomedia;
        this.viewTypee = viewType;
        // an ad placeholder entry is inserted after every five albums
        int k = 0;
        // Trace with 12 albums: i=0..4 raise k to 5 and add albums 0-4; at i=5 k==5, so a
        // placeholder goes in, k resets and album 5 follows; the same happens at i=10, giving 14
        // entries. The check runs before an album is added, so a placeholder appears only when
        // another album follows it, and exactly five albums get none.
        for (int i = 0; i < superConstants.VideoList.size(); i++) {
            if (k == 5) {
                // With six or more albums, position 5 is the first placeholder and position 11 the
                // second.
                this.myvideofolderlist.add(new superAlbum("", "", "ad", 0, 0));
                k = 0;
            }
            k++;
            this.myvideofolderlist.add(superConstants.VideoList.get(i));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(this.dContext).inflate(R.layout.superadapter_album_list2, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holderr, int position) {
        if (holderr instanceof Viewholder) {
            final Viewholder holder = (Viewholder) holderr;
            try {
                // The row title is the last path segment of the bucket name, taken through
                // File.getName; an empty name gives an empty title.
                File subdirr=new File(this.myvideofolderlist.get(position).getMediaBucketName());
                // The two view types differ only in the capitalisation of the count suffix.
                if (this.viewTypee == 0) {
                    holder.textView.setText(subdirr.getName());
                    holder.textView2.setText(this.myvideofolderlist.get(position).getCount() + " videos");
                } else {
                    holder.textView.setText(subdirr.getName());
                    holder.textView2.setText(this.myvideofolderlist.get(position).getCount() + " Videos");
                }
            } catch (ArrayIndexOutOfBoundsException ae) {
                ae.printStackTrace();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception exception) {
                    return;
                }
            }
            // Listeners are set again each time a holder is reused, capturing this call's
            // position.
            holder.lout_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(superVideoAlbumAdapter.this.dContext, holder.lout_more);
                    popup.getMenuInflater().inflate(R.menu.menu_album_adapter, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();
                            if (id == R.id.add_to_private) {
                                // The album at this position is handed to a background task; its
                                // row is removed and the list refreshed in onPostExecute.
                                new AddToPrivateAlbum().execute(superVideoAlbumAdapter.this.myvideofolderlist.get(position));
                            } else if (id == R.id.delete) {
                                // The confirmation quotes the album's count; confirm dismisses the
                                // dialog and then starts DeleteAlbum, while cancel only dismisses
                                // it.
                                final Dialog dialog = new Dialog(superVideoAlbumAdapter.this.dContext, R.style.CustomDialog);
                                dialog.setContentView(R.layout.superdialog_delete);
                                ((TextView) dialog.findViewById(R.id.txtWarning)).setText("Are you sure to delete " + superVideoAlbumAdapter.this.myvideofolderlist.get(position).getCount() + " files?");
                                dialog.findViewById(R.id.tvCopyCancel).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        superDialogDismiss.dismissWithCheck(dialog);
                                    }
                                });
                                dialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        superDialogDismiss.dismissWithCheck(dialog);
                                        new DeleteAlbum().execute(superVideoAlbumAdapter.this.myvideofolderlist.get(position));
                                    }
                                });
                                dialog.show();
                            } else if (id == R.id.detail) {
                                superAppUtils.getAlbumDetail(superVideoAlbumAdapter.this.dContext, superVideoAlbumAdapter.this.myvideofolderlist.get(position), superConstants.VIDEO_ALBUM_LIST);
                            }
                            // Returning true marks every menu item as handled, including ids not
                            // matched above.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Even positions such as 0 or 2 go through the dialog and the timer, which
                    // opens the same activity with the same extras about 1.5 s later; odd
                    // positions open it at once. AlbumOpenTimer reads the row from
                    // myvideofolderlist when it fires, not at tap time.
                    if (position % 2 == 0) {
                        superVideoAlbumAdapter.this.dialog.show();
                        new AlbumOpenTimer(superVideoAlbumAdapter.this, 1500L, 1000L, position).start();
                        return;
                    }
                    // Failures while starting the activity are swallowed, so a tap may do nothing.
                    try {
                        Intent intent = new Intent(superVideoAlbumAdapter.this.dContext, superVideoItemActivity.class);
                        intent.putExtra(superConstants.INT_albumName, superVideoAlbumAdapter.this.myvideofolderlist.get(position).getMediaBucketName());
                        intent.putExtra(superConstants.INT_bucketId, superVideoAlbumAdapter.this.myvideofolderlist.get(position).getMediaBucketId());
                        superVideoAlbumAdapter.this.dContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Shows llNomedia when the list is empty; nothing here hides it again once rows exist.
     */
    public int getItemCount() {
        if (this.myvideofolderlist.size() == 0) {
            this.llNomedia.setVisibility(View.VISIBLE);
        }
        return this.myvideofolderlist.size();
    }

    /**
     * Holds the row views, looked up once for each inflated row.
     */
    static class Viewholder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout lout_more;
        TextView textView;
        TextView textView2;

        public Viewholder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imgAlbum);
            this.textView = itemView.findViewById(R.id.txtAlbum);
            this.textView2 = itemView.findViewById(R.id.txtCount);
            this.lout_more = itemView.findViewById(R.id.lout_more);
        }
    }

    /**
     * Deletes each media item of the chosen album from disk and from favourites behind a
     * non-cancelable progress dialog, then removes the album row.
     */
    private class DeleteAlbum extends AsyncTask<superAlbum, Void, String> {
        Dialog dDialog;
        superDBHelper superDbHelper;
        superAlbum album;

        /**
         * Runs on the UI thread before doInBackground; the helper opened here is closed in
         * onPostExecute.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.superDbHelper=new superDBHelper(superVideoAlbumAdapter.this.dContext);
            this.dDialog = new Dialog(superVideoAlbumAdapter.this.dContext, R.style.CustomDialog);
            this.dDialog.setContentView(R.layout.superdialog_progress);
            this.dDialog.setCancelable(false);
            this.dDialog.show();
        }

        public String doInBackground(superAlbum... albums) {
            try {
                // Walks VIDEO_ALBUM_LIST from the end so that removing index i leaves the
                // unvisited lower indices in place. Items are matched by bucket id and are removed
                // from favourites and from the list only when superAppUtils.deleteFile returns
                // true; the rest stay.
                for (int i = superConstants.VIDEO_ALBUM_LIST.size() - 1; i >= 0; i--) {
                    if (superConstants.VIDEO_ALBUM_LIST.get(i).getMediaBucketId().equals(albums[0].getMediaBucketId()) && superAppUtils.deleteFile(superVideoAlbumAdapter.this.dContext, superConstants.VIDEO_ALBUM_LIST.get(i))) {
                        this.superDbHelper.removeFromFavorite(superConstants.VIDEO_ALBUM_LIST.get(i).getMediaId());
                        superConstants.VIDEO_ALBUM_LIST.remove(i);
                    }
                }
                // "success" is returned even when some files were not deleted; null comes back
                // only when an exception leaves the loop.
                this.album = albums[0];
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On the UI thread, the album object passed to execute is removed from myvideofolderlist
         * and the whole list is redrawn, so the rows after it move up one position.
         */
        public void onPostExecute(String status) {
            super.onPostExecute(status);
            superDialogDismiss.dismissWithCheck(this.dDialog);
            try {
                this.superDbHelper.close();
                if (status != null && status.equals("success")) {
                    superVideoAlbumAdapter.this.myvideofolderlist.remove(this.album);
                    superVideoAlbumAdapter.this.notifyDataSetChanged();
                    Toast.makeText(superVideoAlbumAdapter.this.dContext, "Delete successful", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves each media item of the album to a randomly named file in its own folder and records it
     * through addToPrivate with the new path, then removes the album row.
     */
    private class AddToPrivateAlbum extends AsyncTask<superAlbum, Void, String> {
        Dialog dDialog;
        superDBHelper superDbHelper;
        superAlbum album;

        public void onPreExecute() {
            super.onPreExecute();
            this.superDbHelper=new superDBHelper(superVideoAlbumAdapter.this.dContext);
            this.dDialog = new Dialog(superVideoAlbumAdapter.this.dContext, R.style.CustomDialog);
            this.dDialog.setContentView(R.layout.superdialog_progress);
            this.dDialog.setCancelable(false);
            this.dDialog.show();
        }

        public String doInBackground(superAlbum... albums) {
            try {
                // Same backward walk as DeleteAlbum, so removing index i doesn't disturb the
                // entries still to visit.
                for (int i = superConstants.VIDEO_ALBUM_LIST.size() - 1; i >= 0; i--) {
                    if (superConstants.VIDEO_ALBUM_LIST.get(i).getMediaBucketId().equals(albums[0].getMediaBucketId())) {
                        // copy to a randomly named file in the same folder, then drop the original
                        File sourceFile = new File(superConstants.VIDEO_ALBUM_LIST.get(i).getMediaPath());
                        // The new name comes from a superRandomStringGenerator built with 30 and
                        // sits beside the original in sourceFile's parent folder.
                        File md= new File(sourceFile.getParent() + File.separator + new superRandomStringGenerator(30).nextString());
                        // The original is touched only when the copy reports success and the file
                        // exists, and the copy goes again when the original can't be deleted.
                        // Otherwise the media stays in the list unchanged.
                        if (superAppUtils.copyFileToOther(sourceFile.getAbsolutePath(), md.getAbsolutePath()) && md.exists()) {
                            // If the original can't be deleted, the new copy is removed and the
                            // loop moves on, leaving the entry listed.
                            if (!superAppUtils.deleteFile(superVideoAlbumAdapter.this.dContext, superConstants.VIDEO_ALBUM_LIST.get(i))) {
                                md.delete();
                                continue;
                            }
                            // Only once the original is gone is the media recorded with its new
                            // path, dropped from favourites and removed from the shared list.
                            this.superDbHelper.addToPrivate(superConstants.VIDEO_ALBUM_LIST.get(i), md.getAbsolutePath());
                            this.superDbHelper.removeFromFavorite(superConstants.VIDEO_ALBUM_LIST.get(i).getMediaId());
                            superConstants.VIDEO_ALBUM_LIST.remove(i);
                        }
                    }
                }
                this.album = albums[0];
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Mirrors DeleteAlbum: closes the helper, removes the album row, redraws and shows a
         * toast, even when some items stayed behind.
         */
        public void onPostExecute(String status) {
            super.onPostExecute(status);
            superDialogDismiss.dismissWithCheck(this.dDialog);
            try {
                this.superDbHelper.close();
                if (status != null && status.equals("success")) {
                    superVideoAlbumAdapter.this.myvideofolderlist.remove(this.album);
                    superVideoAlbumAdapter.this.notifyDataSetChanged();
                    Toast.makeText(superVideoAlbumAdapter.this.dContext, "Added to private", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
