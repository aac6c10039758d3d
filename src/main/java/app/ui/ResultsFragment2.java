/*
 * Fragment that shows a list backed by a MeaningAdapter. When its view is created it checks
 * connectivity. If offline, it shows a long toast and leaves the list empty. If online, it starts
 * a MeaningLoadTask, passing the same adapter and this fragment. It opts into the options menu but
 * clears the menu and claims every selection.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welsania.estrazioniwinforlife.R;
import app.data.NetworkChecker;
import app.tasks.MeaningLoadTask;
import app.ui.adapters.MeaningAdapter;

public class ResultsFragment2 extends Fragment {

    public ListView listView;
    ArrayAdapter adapter;
    View rootView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */

    public ResultsFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Abilita il menu delle opzioni per questo fragment
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before the super call removes items the activity or other fragments added, so
        // this screen shows an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_results2, container,
                false);
        setHasOptionsMenu(true);
        listView = (ListView) rootView.findViewById(R.id.resultsList);
        // The adapter is kept in a field and set on the list before the task starts, so the task
        // is given the very adapter the list displays.
        adapter = new MeaningAdapter(getActivity());
        listView.setAdapter(adapter);
        Toast toast;
        // Connectivity is checked once per view creation, and after an offline start nothing here
        // retries the load.
        if (!new NetworkChecker().isOnline(getActivity())) {
            toast = Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG);
            toast.show();
        } else {
            MeaningLoadTask ml = new MeaningLoadTask(adapter,this);
            ml.execute();
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks every item as handled, so the activity and other fragments never
        // receive these selections.
        return true;
    }
}
