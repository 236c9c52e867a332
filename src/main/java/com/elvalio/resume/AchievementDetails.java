/*
 * Editing screen for one achievement of a resume, in add or update mode as given by the "Value"
 * intent extra. onCreate binds the three text fields and points the Db_Handler at the intent's
 * resume_id. In update mode it also fills the fields from the serialized "Achievement" extra.
 * Saving runs both from the menu's save item, which then finishes the activity, and again in
 * onPause, so the steps are ordered to avoid saving twice.
 */
package com.elvalio.resume;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.model.Achievements;
import com.model.Db_Handler;

public class AchievementDetails extends BaseActivity
{
	
	Db_Handler geninfo_db=null;
	Achievements ac=null;
	Achievements ach=null;
	String value=null;
	EditText ac_name;
	EditText ac_date;
	EditText ac_desc;
	int resume_id;
	int updates=0;
	MainActivity main;
	/**
	 * option 0 saves in either mode, and 1 deletes only in update mode. Any other mode or
	 * option does nothing.
	 */
	public void option_selected(int option, String value)
	{
		
		this.value=value;
		if(this.value.equalsIgnoreCase("add"))
		{
			switch(option)
			{
			case 0:
				save_add();
				break;
			}
		}
		else if(this.value.equalsIgnoreCase("update"))
		{
			switch(option)
			{
			case 0:
				save_update();
				break;
			case 1:
				delete();
				break;
			}
		}
	}
	public void save_add()
	{
		
		// Saves when at least one field is non-empty and skips the save when all three are empty.
		if(!ac_name.getText().toString().equalsIgnoreCase("") || !ac_date.getText().toString().equalsIgnoreCase("") || !ac_desc.getText().toString().equalsIgnoreCase(""))
		{
			Achievements ac1=new Achievements(ac_name.getText().toString(), ac_date.getText().toString(), ac_desc.getText().toString(), resume_id);
			geninfo_db.add_achievement(ac1);
			Toast.makeText(this, R.string.achievement_added_message, Toast.LENGTH_SHORT).show();
			// Clearing the fields means the onPause that follows a menu save finds them empty, so
			// the same entry is not added a second time.
			ac_name.setText("");
			ac_date.setText("");
			ac_desc.setText("");
			
		}
		
	}
	
	public void show_update()
	{
		Log.d("Achievements Test", Integer.valueOf(ac.getId()).toString());
		int id=ac.getId();
		ac_name.setText(ac.getAward_name());
		ac_date.setText(ac.getDate());
		ac_desc.setText(ac.getDescription());
	}
	
	public void save_update()
	{
		// This needs ac from the intent, so it is reached only in update mode. The row keeps ac's
		// id and is rewritten with the current field texts.
		Log.d("Achievements Test", Integer.valueOf(ac.getId()).toString());
		int id=ac.getId();
		Achievements ac1=new Achievements(id,ac_name.getText().toString(), ac_date.getText().toString(), ac_desc.getText().toString(),resume_id);
		
		geninfo_db.update_achievement(ac1);
		Toast.makeText(this, R.string.achievement_updated_message, Toast.LENGTH_SHORT).show();
		// updates counts the menu's saves and deletes, so onPause skips its own save once either has run.
		updates++;
		
	}
	
	public void delete()
	{
		
			int id=ac.getId();
			geninfo_db.delete_achievement(id);
			Toast.makeText(this, R.string.achievement_deleted_message, Toast.LENGTH_SHORT).show();
			updates++;
			
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievements_details);
		getSupportActionBar().show();
		// This must follow setContentView, because binding looks up the fields in the inflated
		// layout.
		ButterKnife.bind(this);
		getSupportActionBar().setTitle(R.string.screen_title_achievements_details);
		geninfo_db=new Db_Handler(this);
		Intent intent=getIntent();
		value=intent.getStringExtra("Value");
		// Defaults to 0 when the extra is absent.
		resume_id=intent.getIntExtra("resume_id", 0);
		ac=(Achievements)intent.getSerializableExtra("Achievement");
		geninfo_db.resume_id=resume_id;
		// The second test implies the first, so this branch is simply update mode.
		if(!value.equalsIgnoreCase("add") && value.equalsIgnoreCase("update"))
		{
			show_update();
		}
		
	}
	public void onPause()
	{
		if(value.equalsIgnoreCase("add"))
		{
			save_add();
			super.onPause();
		}
		else if(value.equalsIgnoreCase("update") && updates==0)
		{
			save_update();
			// A save on leaving is no explicit save, so the next pause saves again
			updates = 0;
			super.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getSupportActionBar().hide();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu first keeps repeated calls from adding the save item twice.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.save){
			option_selected(0, value);
			finish();
		}return super.onOptionsItemSelected(item);
	}
}
