/*
 * Shows the stored resume section order as a drag-and-drop list and writes the new order back to
 * the database when the screen pauses. onCreateView reads the order into the array field.
 * onActivityCreated wraps that same list in IconicAdapter and attaches the drop and remove
 * listeners. save, via return_order, then stores the first seven entries under the app type read
 * from MainActivity at view creation. Because the adapter and getView share one list, every drag
 * or removal is already in what save reads.
 */
package com.elvalio.resume;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.tlv.TouchListView;
import com.model.Db_Handler;

import java.util.ArrayList;

public class Reorder extends ListFragment implements  View.OnClickListener {
	
	Db_Handler geninfo_db;
	private static String[] items;
	private IconicAdapter adapter=null;
	View btn_prev;
	MainActivity main;
	String which_app;
	private ArrayList<String> array  = new ArrayList<String>();
	
	/**
	 * Moves one row by removing it first, which shifts later rows up, then inserting it at the
	 * target index. Example: rows A, B, C with drop(0, 2) give B, C after the removal and B, C, A
	 * after the insert.
	 */
	private TouchListView.DropListener onDrop = 
			new TouchListView.DropListener() {
    	public void drop(int from, int to) {
    		String item=adapter.getItem(from);
    		
    		adapter.remove(item);
    		adapter.insert(item, to);
    	}
    };
	
	/**
	 * Removing a row shortens the list below seven, and return_order pads it before saving.
	 */
	private TouchListView.RemoveListener onRemove = 
			new TouchListView.RemoveListener() {
			public void remove(int which) {
    		adapter.remove(adapter.getItem(which));      		
       	}
    };
	
   
	public void onActivityCreated(Bundle savedInstanceState) {

		// The cast needs the reorder layout's list to be a TouchListView; the listeners are
		// attached here because the list view exists only once the view is created.
		TouchListView lv= (TouchListView) getListView();
		
		adapter=new IconicAdapter();
		setListAdapter(adapter);
		
		lv.setDropListener(onDrop);
		lv.setRemoveListener(onRemove);
		
		
			
		super.onActivityCreated(savedInstanceState);
		
	}
	
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		 
	        super.onCreate(savedInstanceState);
	        final View rootView = inflater.inflate(R.layout.reorder, container, false);
	        geninfo_db=new Db_Handler(getActivity());
	        items=geninfo_db.return_db_order();
	        main=(MainActivity)getActivity();
	        which_app=main.which_app_is_this;
	        LayoutInflater.from(main);
	        generateoData();
	    	setHasOptionsMenu(true);
			return rootView;
	 }

	
	/**
	 * Refills the field with the first seven entries, also when the view is made again on this
	 * fragment. return_db_order must yield at least seven, or indexing throws.
	 */
	private ArrayList<String> generateoData() { 
	   String order[]=geninfo_db.return_db_order();
       array.clear();
       array.add(order[0]);
       array.add(order[1]);
       array.add(order[2]);
       array.add(order[3]);
       array.add(order[4]);
       array.add(order[5]);
       array.add(order[6]);
       
		 return array;
		}

	class IconicAdapter extends ArrayAdapter<String> {

			IconicAdapter() {
				super(getActivity(), R.layout.reorder_row2, array);
			}
			    @Override 
		public View getView(int position, View convertView, ViewGroup parent) {
				View row=convertView;
				
				if (row==null) {
					LayoutInflater inflater=getActivity().getLayoutInflater();
					row=inflater.inflate(R.layout.reorder_row2, parent, false);
				}
				TextView label=(TextView)row.findViewById(R.id.label);
				// Reads the shared array rather than a copy, so labels follow the adapter's remove
				// and insert calls.
				label.setText(array.get(position));
							
				return(row);
			}
	}

	public void onPause() {
		// Saving on every pause, before the superclass call, stores the order even when the user
		// leaves without pressing a button; the toast shows each time.
		save();
		super.onPause();
	}
	

	private void save() {
		
		String order[]=return_order();
		geninfo_db = new Db_Handler(getActivity()); 
	    geninfo_db.save_resume_order(order,which_app);
	    Toast.makeText(getActivity(), "Resume Order Saved Successfully", Toast.LENGTH_SHORT).show();
		
	}
	
	public void onClick(View v) {
		
		int id=v.getId();
		switch(id) {
		case R.id.btn_prev:
			main.onBackPressed();
			break;
		}
		
	}
	
	/**
	 * The result has eight slots but only 0–6 are filled; slot 7 stays null. A removed row leaves
	 * an empty name in the last slots, which matches no section.
	 */
	public String[] return_order() {
		
		ArrayList<String> array = new ArrayList<String>(this.array);
		while (array.size() < 7)
			array.add("");
		String[] order=new String[8];
		order[0]=array.get(0).toString();
		order[1]=array.get(1).toString();
		order[2]=array.get(2).toString();
		order[3]=array.get(3).toString();
		order[4]=array.get(4).toString();
		order[5]=array.get(5).toString();
		order[6]=array.get(6).toString();
				
		return order;
		
	}
	
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	 	super.onCreateOptionsMenu(menu, inflater);
	 	menu.clear();
	}
}
