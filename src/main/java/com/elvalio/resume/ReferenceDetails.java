package com.elvalio.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.model.Db_Handler;
import com.model.References;

/**
 * Expects the extras "Value" ("add" or "update"), "resume_id" and, for updates, "References".
 */
public class ReferenceDetails extends BaseActivity {

	//When a particular row is selected from the List
	// this class pops up to display the details of the
	// Reference.You can make changes to the details of the
	// Reference.

	EditText name;
	EditText email;
	EditText company;
	EditText designation;
	EditText description;
	EditText phone;
	int updates;
	View btn_prev;
	ViewGroup layoutAction;
	Db_Handler geninfo_db = null;
	References ref = null;
	int resume_id;
	Boolean flag;
	String value = null;
	Boolean update_it;

	/**
	 * Button 0 saves in both modes. Button 1 deletes, and only in update mode.
	 */
	public void option_selected(int selected_button, String value)
	{
		//Here we set whether we are saving the values i.e.
		//if we are clicking on one of the ListView items and
		// opening their details and then updating them
		//it is called update and if clicking the '+' button and
		//creating a new Reference is called Add.
		this.value=value;
		if(this.value.equalsIgnoreCase("add"))
		{
			if(selected_button == 0)
			{
				save_add();
			}
		}
		else if(this.value.equalsIgnoreCase("update"))
		{
			if(selected_button == 0){
				save_update();
			}
			else if(selected_button == 1){
				delete();
			}
		}
	}

	public void save_add()
	{
		if(update_it){
			EditText text_name = (EditText)findViewById(R.id.rf_name);
			EditText text_email = (EditText)findViewById(R.id.rf_email);
			EditText text_company = (EditText)findViewById(R.id.rf_company);
			EditText text_designation = (EditText)findViewById(R.id.rf_designation);
			EditText text_description = (EditText)findViewById(R.id.rf_description);
			EditText text_phone = (EditText)findViewById(R.id.rf_phone);

			// Stored when a field has text; the e-mail counts only when it is valid
			if(!(text_name.getText().toString().equals("")) || GlobalTasks.isValidEmail(text_email.getText().toString())
					|| !(text_company.getText().toString().equals("")) || !(text_designation.getText().toString().equals(""))
					|| !(text_description.getText().toString().equals(""))|| !(text_phone.getText().toString().equals("")))
			{
				//If the add button is pressed from the list then we add the necessary fields into the references table
				//and send the user a message.
				References ref = new References(text_name.getText().toString(),text_email.getText().toString(),text_company.getText().toString(),text_designation.getText().toString(),text_description.getText().toString(),text_phone.getText().toString(),resume_id);
				geninfo_db.add_reference(ref);
				Toast.makeText(this,getResources().getString(R.string.reference_added_message),Toast.LENGTH_SHORT).show();
				text_name.setText("");
				text_email.setText("");
				text_company.setText("");
				text_designation.setText("");
				text_description.setText("");
				text_phone.setText("");	
			}
		}
	}

	public void show_update(){
		//When a particular Reference is selected from the list then we show the details of that item and allow the user to update it
		//from this intent.
		int reference_id = ref.getId();
		String ref_name = ref.getName();
		String ref_email = ref.getEmail();
		String ref_company = ref.getCompany();
		String ref_designation = ref.getDesignation();
		String ref_description = ref.getDescription();
		String ref_phone = ref.getPhone();
		name.setText(ref_name);
		email.setText(ref_email);
		company.setText(ref_company);
		designation.setText(ref_designation);
		description.setText(ref_description);
		phone.setText(ref_phone);
	}

	public void save_update(){
		if(update_it)
		{
			EditText text_name = (EditText)findViewById(R.id.rf_name);
			EditText text_email = (EditText)findViewById(R.id.rf_email);
			EditText text_company = (EditText)findViewById(R.id.rf_company);
			EditText text_designation = (EditText)findViewById(R.id.rf_designation);
			EditText text_description = (EditText)findViewById(R.id.rf_description);
			EditText text_phone = (EditText)findViewById(R.id.rf_phone);	
			// Keeps the id of the reference passed in, so the row is overwritten rather than
			// added. In add mode ref is null.
			int reference_id = ref.getId();
			References ref = new References(reference_id,text_name.getText().toString(),text_email.getText().toString(),text_company.getText().toString(),text_designation.getText().toString(),text_description.getText().toString(),text_phone.getText().toString(),resume_id);
			geninfo_db.update_reference(ref);
			Toast.makeText(this,getResources().getString(R.string.reference_updated_message),Toast.LENGTH_SHORT).show();
			// Counts explicit saves and deletes so that onPause can skip its automatic save.
			updates++;
			flag = true;
		}
	}

	public void delete(){
		int reference_id = ref.getId();
		geninfo_db.delete_reference(reference_id);
		Toast.makeText(this,getResources().getString(R.string.reference_deleted_message),Toast.LENGTH_SHORT).show();
		updates++;
		flag = true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Starts true. Only onPause changes it, based on the email field.
		update_it = true;
		updates = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reference_details);
		geninfo_db = new Db_Handler(this);
		ButterKnife.bind(this);
		
		getSupportActionBar().setTitle(getString(R.string.screen_title_reference_details));
		Intent intent = getIntent();
		value = intent.getStringExtra("Value");	
		resume_id = intent.getIntExtra("resume_id", 0);
		// Null when the extra is absent. show_update, save_update and delete all read its id.
		ref = (References) intent.getSerializableExtra("References");
		geninfo_db.resume_id = resume_id;
		name = (EditText)findViewById(R.id.rf_name);
		email = (EditText)findViewById(R.id.rf_email);
		company = (EditText)findViewById(R.id.rf_company);
		designation = (EditText)findViewById(R.id.rf_designation);
		description = (EditText)findViewById(R.id.rf_description);
		phone = (EditText)findViewById(R.id.rf_phone);	

		
		if(!value.equalsIgnoreCase("add")){
			if(value.equalsIgnoreCase("update"))
				show_update();
		}
	}
	/**
	 * In update mode the edits are saved each time the screen is left, unless a save or delete
	 * from the menu already ran. A non-empty email that fails validation sets update_it to false, which blocks
	 * that save.
	 */
	@Override
	public void onPause(){
		if(email.getText().toString().equals(""))
		{
			update_it = true;
		}
		else if(!GlobalTasks.isValidEmail(email.getText().toString()))
		{
			update_it = false;
		}

		if(value.equalsIgnoreCase("add")){
			super.onPause();
		}
		else if(value.equalsIgnoreCase("update")){
			if(updates == 0){
				save_update();
				// A save on leaving is no explicit save, so the next pause saves again
				updates = 0;
				super.onPause();
			}
		}
		super.onPause();
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {

	 menu.clear();
	 getMenuInflater().inflate(R.menu.menu_save, menu);
	 return super.onCreateOptionsMenu(menu);

	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item)
	 {
		 if (item.getItemId() == R.id.save) {
		 // Save acts as button 0 and then closes. After an explicit update, updates is above 0, so
		 // the onPause that follows does not save again.
		 option_selected(0, value);    
		 finish();                         
		 }
	 return super.onOptionsItemSelected(item);

	 }
}
