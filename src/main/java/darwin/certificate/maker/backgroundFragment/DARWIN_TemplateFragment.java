/*
 * Fills a grid with the file names in the app's "templates" asset folder, loaded through
 * DARWIN_UtilMini on a background AsyncTask, or shows an empty-state label when the folder has
 * none. Tapping a cell returns an asset URL for that file under the
 * DARWIN_MyConstantValues.selectedImage key, tagged "template", then finishes the hosting
 * activity. templateList is the state shared between the background load, the adapter and the
 * click handler.
 */
package darwin.certificate.maker.backgroundFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import darwin.certificate.maker.Adapter.DARWIN_TemplateAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.util.ArrayList;

public class DARWIN_TemplateFragment extends Fragment {

    ArrayList<String> templateList;
    GridView templateGrid;
    TextView emptyLogo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.darwin_fragment_layout_template, container, false);
        templateGrid =  view.findViewById(R.id.templateGrid);
        emptyLogo =  view.findViewById(R.id.emptyLogo);

        templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent selectedIntent = new Intent();
                selectedIntent.putExtra(DARWIN_MyConstantValues.selectedImage, "file:///android_asset/templates/" + templateList.get(position));
                selectedIntent.putExtra("key", "template");

                getActivity().setResult(Activity.RESULT_OK, selectedIntent);
                getActivity().finish();
            }
        });

        // Starting the load last is harmless, since no cell can be tapped until onPostExecute sets
        // the adapter.
        new LoadTemplateFromAssets().execute();
        return view;
    }

    class LoadTemplateFromAssets extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; the activity context is only used here to reach the app's
            // assets.
            templateList = new DARWIN_UtilMini(getActivity()).getAssetFolderFiles("templates");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty folder shows the label and leaves the grid without an adapter.
            if (templateList.size() == 0) {
                emptyLogo.setVisibility(View.VISIBLE);
            } else {
                emptyLogo.setVisibility(View.GONE);
                templateGrid.setAdapter(new DARWIN_TemplateAdapter(getActivity(), templateList));
            }
        }
    }
}
