/*
 * Callbacks for a row's click, long click and bottom-sheet request, each given the row position.
 */
package great.entertainment.playit.videoplayer.superfragment;

public interface  OnClickListnerMoment {
        public void onRowClicked(int position);

        public void onRowLongClicked(int position);

        public void bottoomsheetdialog(int position);
}
