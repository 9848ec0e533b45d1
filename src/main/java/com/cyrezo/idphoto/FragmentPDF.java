/*
 * Lists the saved PDF items in a grid, in the same way as the JPEG fragment but with the "PDF"
 * tag. A DBHelper made in onCreate is shared with GridViewOptions, which fills the grid. It also
 * handles taps by opening a file and long presses by deleting the stored item. The list is
 * reloaded after the view is created and each time the fragment resumes.
 */
package com.cyrezo.idphoto;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyrezo.objects.GridViewOptions;
import com.cyrezo.tools.DBHelper;

public class FragmentPDF extends Fragment {
	
	private DBHelper myDataBase; 
    private GridView gridView;
    private GridViewOptions options;
    /**
     * A public no-argument constructor lets the framework re-create the fragment after a
     * configuration change or a process restart.
     */
    public FragmentPDF() {
	}
   
    public void onCreate(Bundle arg0) {
    	super.onCreate(arg0);
    	myDataBase = new DBHelper(getActivity());
    }
	
	public View onCreateView(LayoutInflater inflater, ViewGroup v, Bundle data) 
	{
		View view = inflater.inflate(R.layout.fragment, null);
		return view;
	}

	@Override
	public void onViewCreated(View v, Bundle arg1) {
	
       gridView = (GridView) v.findViewById(R.id.gridview);
       options = new GridViewOptions(getActivity(),myDataBase,gridView,"PDF");
       
       gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				options.OpenFile(position);
			}
	      });
  
	    gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	           @Override
	           public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id)
	           {  	   
	        	   // getProjectByPosition maps the tapped position to its stored record, whose id
	        	   // is what DeleteFile uses.
	        	   options.DeleteFile(options.getProjectByPosition(position).get_id(),myDataBase);
	        	   // Consumed, so the item click does not follow when the finger is lifted.
	        	   return true;
	           }
	       });

       options.ActualizarLista();
      
    }
	
	public void onResume() {
		super.onResume();
		// Refreshing on resume shows items added or removed while another screen was in front;
		// options exists by now because onViewCreated precedes onResume.
		options.ActualizarLista();
	};
	
 }
