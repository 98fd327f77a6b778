/*
 * Lists the device's images through MediaStore on a background AsyncTask, newest first, and shows
 * their file paths in a grid, or an empty-state label when there are none. Tapping a cell returns
 * that path to the hosting activity under the key held in DARWIN_MyConstantValues.selectedImage,
 * tagged "fromGallery", then finishes the activity. The task writes templateList off the main
 * thread, and onPostExecute and the click handler later read it on the main thread.
 */
package darwin.certificate.maker.backgroundFragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import darwin.certificate.maker.Adapter.DARWIN_GalleryAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import java.util.ArrayList;

public class DARWIN_GalleryFragment extends Fragment {
    GridView galleryGrid;
    ArrayList<String> templateList;
    TextView emptyLogo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.darwin_fragment_layout_gallery, container, false);
        galleryGrid =  view.findViewById(R.id.galleryGrid);
        emptyLogo =  view.findViewById(R.id.emptyLogo);

        // The listener is attached after the load starts, but taps can only reach it once
        // onPostExecute has set an adapter, and by then templateList is filled.
        new LoadGalleryImages().execute();

        galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent selectedIntent = new Intent();
                // Position lines up with templateList because the adapter is built from that same
                // list.
                selectedIntent.putExtra(DARWIN_MyConstantValues.selectedImage, templateList.get(position));
                selectedIntent.putExtra("key", "fromGallery");

                getActivity().setResult(Activity.RESULT_OK, selectedIntent);
                getActivity().finish();
            }
        });

        return view;
    }

    class LoadGalleryImages extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; the result is only published to views in onPostExecute.
            templateList = fetchGalleryImages();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // When the list is empty, no adapter is ever set, so the grid stays blank and only the
            // label shows.
            if(templateList.size()==0){
                emptyLogo.setVisibility(View.VISIBLE);
            }else {
                emptyLogo.setVisibility(View.GONE);
                galleryGrid.setAdapter(new DARWIN_GalleryAdapter(getActivity(), templateList));
            }
        }

        /**
         * Returns each image's DATA column (its file path), in DATE_TAKEN descending order.
         */
        private ArrayList<String> fetchGalleryImages() {
            final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // newest photos first
            final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            Cursor imagecursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, orderBy);
            ArrayList<String> galleryImageUrls = new ArrayList<String>();
            // Moves the cursor by absolute position for each row; with zero rows the loop never
            // runs and an empty list is returned.
            for (int i = 0; i < imagecursor.getCount(); i++) {
                imagecursor.moveToPosition(i);
                int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                galleryImageUrls.add(imagecursor.getString(dataColumnIndex));
            }
            // The cursor is closed only after every path has been copied into the list.
            imagecursor.close();
            Log.e("fatch in","images");
            return galleryImageUrls;
        }
    }
}
