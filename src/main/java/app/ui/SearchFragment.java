/*
 * Lets the user search a word list and open a word's detail screen. onCreateView applies the asset
 * font to the header and the search field, attaches a WordAdapter to the list and starts a
 * WordLoadTask with a fixed first query. Each text change of two or more characters starts another
 * WordLoadTask for the new text, and an empty box clears the adapter. Tapping a row passes the
 * three strings of its ResultTriple to the detail activity.
 */
package app.ui;

import app.data.FontPaths;
import app.data.ResultTriple;
import app.tasks.WordLoadTask;
import app.ui.adapters.WordAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsania.estrazioniwinforlife.Activity.LaSmorfiaDettaglioActivity;
import com.welsania.estrazioniwinforlife.R;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener{
	View rootView;
	private SearchView searchView;
	ListView wordList;
	public ArrayAdapter wordAdapter;
	TextView headerText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Leaves this screen with no menu items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_la_smorfia,container, false);
        searchView = (SearchView) rootView.findViewById(R.id.searchView);
        headerText = (TextView) rootView.findViewById(R.id.headerLabel);
        
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        headerText.setTypeface(face);
        
        // Looks up the platform id of the SearchView's inner text field by name, so the typed text
        // uses the same font as the header.
        int searchPlateId = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlate = (EditText) searchView.findViewById(searchPlateId);
        searchPlate.setTypeface(face);
        
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        wordList = (ListView) rootView.findViewById(R.id.list_view);
	    wordAdapter = new WordAdapter(getActivity());
	    wordList.setAdapter(wordAdapter);
	    wordList.setOnItemClickListener(itemClickListener);
	    
        
        String hint = "Scrivi qui la parola ...";
	    searchView.setQueryHint(hint);
	    // Fills the list with results for the fixed query "ab" before the user types anything.
	    new WordLoadTask(wordAdapter,this,"ab").execute();
	    
	    setHasOptionsMenu(true);
	    return rootView;
    }
	
	/**
	 * Reads first, second and third of the ResultTriple at the clicked position and sends them as
	 * the id, name and number extras. Adapter items must be ResultTriple, or the cast throws.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
	{
	    @Override
	    public void onItemClick(AdapterView listView, View itemView, int position, long id)
	    {
	        Log.d("Clicked", "Position Clicked [" + position + "] with item id [" + ((ResultTriple)wordAdapter.getItem(position)).first + "]");
	        
	        String idParola = ((ResultTriple)wordAdapter.getItem(position)).first ;
	        
	        String nomeParola = ((ResultTriple)wordAdapter.getItem(position)).second ;
	        String numero = ((ResultTriple)wordAdapter.getItem(position)).third ;
	        
	        Intent intent = new Intent(getActivity(),LaSmorfiaDettaglioActivity.class);
	        intent.putExtra("ID_PAROLA", idParola);
	        intent.putExtra("NOME_PAROLA", nomeParola);
	        intent.putExtra("NUMERO_PAROLA", numero);
			startActivity(intent);
	    }
	};
	@Override
	public boolean onQueryTextChange(String query) {
		// This is the same as length ≥ 2: a one-character query starts no task and keeps the
		// current rows. Each qualifying change starts a new WordLoadTask.
		if(!query.isEmpty() && query.length() > 1) {
			Log.d("LaSmorfia_Fragment onQueryTextChange ", query);
			new WordLoadTask(wordAdapter,this,query).execute();
		}
		
		// An empty query clears the rows immediately, without starting a task.
		if(query.isEmpty()) {
			wordAdapter.clear();
		}
		
		// Returning false keeps the SearchView's default handling; submit and close below do the
		// same.
		return false;
	}
	@Override
	public boolean onQueryTextSubmit(String query) {
		Log.d("LaSmorfia_Fragment onQueryTextSubmit ", query);
		
		return false;
	}
	@Override
	public boolean onClose() {
		Log.d("LaSmorfia_Fragment","OnClose");
		return false;
	}
	
}
