/*
 * Shows the PDF files in a folder on external storage as a list with one checkbox per row, and
 * lets the user open, delete or email the ticked ones. onCreateView scans the folder into myList
 * and wraps it in BrowseAdapter; onActivityCreated then wires the select-all box and the delete
 * and share buttons. Tick state lives on the Browse objects themselves, which myList and the
 * adapter's copy share, so the select-all box, the row checkboxes and the delete and share loops
 * all see the same flags. After a delete the folder is rescanned and a fresh adapter replaces the
 * old one.
 */
package com.elvalio.resume;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.model.Browse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrowseScreen extends ListFragment implements
    android.view.View.OnClickListener {

  /**
   * Scratch file reused by the folder scan, delete and share; each assigns it before reading it.
   */
  private File file;
  LinearLayout layout;
  /**
   * Rows in folder order, built from names containing ".pdf"; rebuilt by onCreateView and by
   * delete_resume.
   */
  ArrayList<Browse> myList;
  /**
   * While true, getView draws every row ticked whatever its Browse flag says; set by the
   * select-all box, cleared by unticking a row or by a delete.
   */
  boolean check_all;
  /**
   * Sized to myList by each BrowseAdapter constructor and filled with false; the select-all box
   * reads only its length.
   */
  Boolean[] itemChecked;

  MainActivity main;
  /**
   * Set by the select-all box to the row count or to zero; delete and share count ticked rows with
   * their own locals.
   */
  int countChecked = 0;
  BrowseAdapter browseAdapter;
  /**
   * Maps 0 to delete and 1 to share; any other id does nothing.
   */
  public void option_selected(int id) {
    switch (id) {
      case 0:
        delete_resume();
        break;
      case 1:
        share_resume();
        break;
    }
  }

  /**
   * Called on delete button click
   */
  public void delete_resume() {

    String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
    boolean isDeleted = true;
    // The adapter's list holds the same Browse objects as myList in the same order, so index i
    // names the same file in both.
    ArrayList<Browse> browseList = browseAdapter.browseList;
    int countChecked = 0;
    for ( int i = 0; i < browseList.size(); i++) {
      Browse browse = browseList.get(i);
      if (browse.isChecked()) {
        countChecked++;
        // Path is the external storage root, then the folder_name string resource, then the row's
        // file name.
        file = new File(extStorageDirectory + "/" + getResources().getString(R.string.folder_name) + "/" + myList.get(i).getFilename());
        Log.d("File", file.getAbsolutePath() + "");
        // isDeleted stays true only while every selected file is deleted
        isDeleted = file.delete() && isDeleted;

      }
    }
    // Nothing ticked: only a toast, and the list is left as it is.
    if (countChecked == 0) {
      Toast.makeText(getActivity(), R.string.browse_screen_selection_error_message, Toast.LENGTH_SHORT).show();
    } else {
      // The old adapter, built on myList, is detached before myList is emptied and refilled.
      setListAdapter(null);
      myList.clear();
      file = new File(extStorageDirectory + "/" + getResources().getString(R.string.folder_name));
      File[] listFile = file.listFiles();
      for (int j = 0; j < listFile.length; j++) {
        // Same test as onCreateView: a name containing ".pdf" anywhere counts.
        if (listFile[j].getName().contains(".pdf")) {
          Browse browse = new Browse(listFile[j].getName());
          myList.add(browse);
        }
      }
      browseAdapter = new BrowseAdapter(getActivity(), R.layout.browse_row_layout, myList);
      setListAdapter(browseAdapter);
      // the new rows are all unticked
      check_all = false;
      // Example: two ticked files where one delete fails leaves isDeleted false, so the error
      // toast shows while the rescanned list still holds the file that stayed.
      if (isDeleted) {
        Toast.makeText(getActivity(), R.string.browse_screen_deleted_message, Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(getActivity(), R.string.browse_screen_delete_error_message, Toast.LENGTH_LONG).show();
      }
    }
  }



  /**
   * Called on share button click. Sends email options to user for sharing resume
   */
  public void share_resume() {
    String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

    // Absolute paths of the ticked files, in list order, handed to GlobalTasks.email.
    List<String> downloads = new ArrayList<>();
    ArrayList<Browse> browseList = browseAdapter.browseList;
    int countChecked = 0;
    for ( int i = 0; i < browseList.size(); i++) {
      Browse browse = browseList.get(i);
      if (browse.isChecked()) {
        countChecked++;
        file = new File(extStorageDirectory + "/" + getResources().getString(R.string.folder_name) + "/" + myList.get(i).getFilename());
        Log.d("File", file.getAbsolutePath() + "");
        String fname = file.getAbsolutePath();
        downloads.add(fname);
      }
    }
    if (countChecked == 0) {
      Toast.makeText(getActivity(), R.string.browse_screen_selection_error_message, Toast.LENGTH_SHORT).show();
    } else {
      // The host activity must be a MainActivity or this cast throws.
      MainActivity activity = (MainActivity) getActivity();

      GlobalTasks.email(getActivity(), downloads, activity.which_app_is_this);
    }
  }
  /**
   * Runs after onCreateView, so the view and adapter exist; the delete and share listeners set
   * here replace the ones onCreateView attached.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getListView().setLongClickable(true);
    final View view = getView();
    getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

    view.findViewById(R.id.browse_selectall).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The box has already toggled when the click arrives, so this reads its new state.
        final CheckBox cb = (CheckBox) getView().findViewById(R.id.browse_selectall);
        final boolean isChecked = cb.isChecked();
        if (isChecked) {
          check_all = true;

          // itemChecked was sized to myList, so this is the row count.
          countChecked = itemChecked.length;

        } else if (!isChecked) {
          countChecked = 0;
          check_all = false;


        }
        // Writes the flag on every Browse so delete and share see the choice, then redraws the
        // rows.
        for (int i = 0; i < myList.size(); i++) {
          myList.get(i).setChecked(cb.isChecked());
        }
        browseAdapter.notifyDataSetChanged();
      }
    });

    view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        delete_resume();
      }
    });

    view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        share_resume();
      }
    });
  }

  /**
   * ListView Adapter
   */
  private class BrowseAdapter extends ArrayAdapter<Browse> {

    private class ViewHolder {
      TextView title;
      CheckBox chk;
    }

    private ArrayList<Browse> browseList;

    public BrowseAdapter(Context context, int textViewResourceId, ArrayList<Browse> browseList) {
      super(context, textViewResourceId, browseList);
      // A new list with the same element references, so flags set through myList show here too.
      this.browseList = new ArrayList<Browse>();
      this.browseList.addAll(browseList);
      // Sized from myList, not the argument; both callers pass myList.
      itemChecked = new Boolean[myList.size()];
      Arrays.fill(itemChecked, false);
    }

    /**
     * Rows are recycled through a ViewHolder kept in the view's tag; the checkbox listener is made
     * once per inflated row and finds its item through the checkbox tag, which is rebound on every
     * call.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent) {

      ViewHolder holder = null;
      Log.v("ConvertView", String.valueOf(position));
      if (convertView == null) {
        LayoutInflater vi =
            (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = vi.inflate(R.layout.browse_row_layout, null);

        holder = new ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.browse_title);
        holder.chk = (CheckBox) convertView.findViewById(R.id.browse_check_box);
        convertView.setTag(holder);

        holder.chk.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {

            CheckBox cb = (CheckBox) v;
            // The tag holds whichever Browse this recycled row shows at the moment.
            Browse browse = (Browse) cb.getTag();
            browse.setChecked(cb.isChecked());
            // an unticked row ends select-all, which would show it ticked again
            check_all = check_all && cb.isChecked();
          }
        });
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      // Rebound on every call so a recycled row opens its current item
      holder.title.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          open_resume(position);
        }
      });

      // Position indexes myList, which matches the adapter's copy element for element.
      Browse browse = myList.get(position);
      holder.title.setText(browse.getFilename());
      // Set from the item's flag, then forced ticked while select-all is on; setChecked fires no
      // click listener, so the Browse flag itself is not changed here.
      holder.chk.setChecked(browse.isChecked());
      holder.chk.setTag(browse);
      if (check_all) {
        holder.chk.setChecked(true);
      }
      holder.title.setTag(holder);

      return convertView;
    }
  }

  @Override public void onListItemClick(ListView list, View view, int position, long id) {
    super.onListItemClick(list, view, position, id);
  }

  /**
   * Only btn_prev acts here, by running the activity's back handling.
   */
  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btn_prev:
        main.onBackPressed();
        break;
    }
  }

  /**
   * Opens the selected resume PDF
   */
  public boolean open_resume(int position) {
    // getItemAtPosition reads the base adapter's list, which is myList.
    String file_name =
        ((Browse) getListView().getItemAtPosition(position)).getFilename();
    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
        + getResources().getString(R.string.folder_name)
        + "/" + file_name);
    // main is set in onCreateView; the method always returns true.
    GlobalTasks.open_pdf(main, file);
    return true;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Empties the menu it is given.
    menu.clear();
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View rootView = inflater.inflate(R.layout.browse, container, false);
    main = (MainActivity) getActivity();
    // listFiles returns null when the folder does not exist. The catch turns that and any other
    // load failure into a toast and an empty list.
    try {
      myList = new ArrayList<Browse>();
      layout = (LinearLayout) rootView.findViewById(R.id.browse_screen_actions);
      String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
      file = new File(extStorageDirectory + "/" + getResources().getString(R.string.folder_name));
      File[] listFile = file.listFiles();
      for (int i = 0; i < listFile.length; i++) {
        if (listFile[i].getName().contains(".pdf")) {
          Browse browse = new Browse(listFile[i].getName());
          myList.add(browse);
        }
      }

      browseAdapter = new BrowseAdapter(getActivity(), R.layout.browse_row_layout, myList);

      setListAdapter(browseAdapter);
    } catch (Exception e) {
      Toast.makeText(getActivity(), R.string.browse_screen_resume_load_error, Toast.LENGTH_SHORT).show();
      e.printStackTrace();
      // delete, share and select-all read the adapter
      browseAdapter = new BrowseAdapter(getActivity(), R.layout.browse_row_layout, myList);
      setListAdapter(browseAdapter);
    }

    GlobalTasks.forceFocusOnView(rootView);

    LayoutInflater.from(getActivity());

    // onActivityCreated runs later and puts its own listeners on these two buttons in place of
    // this one.
    rootView.findViewById(R.id.btn_share).setOnClickListener(this);
    rootView.findViewById(R.id.btn_delete).setOnClickListener(this);

    // Without this call the fragment's onCreateOptionsMenu is not invoked.
    setHasOptionsMenu(true);
    return rootView;
  }
}
