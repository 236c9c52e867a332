/*
 * Shows the résumé builder's main screen: a list of eight section cards, with a photo card as the
 * header and a promo card as the footer. onCreateView binds the host MainActivity and its database
 * handler. onActivityCreated runs after that, reads the stored photo, builds the header and
 * footer, and attaches a CardsAdapter. Tapping a card calls manage_list_clicks, which swaps the
 * matching section fragment into the shared container. The photo's edit button opens a dialog
 * whose gallery choice flows through onActivityResult into the crop activity and back, where the
 * cropped bitmap is shown and saved.
 */
package com.zalnevan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coverletter.CoverLetterFragment;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;
import com.github.stkent.amplify.tracking.Amplify;
import com.model.Db_Handler;
import com.elvalio.resume.GlobalTasks;
import com.elvalio.resume.ImageFilePath;
import com.elvalio.resume.MainActivity;
import com.elvalio.resume.ObjectiveFragment;
import com.elvalio.resume.R;
import com.elvalio.resume.ResumeBuilderApplication;
import com.elvalio.resume.SkillsList;

import eu.janmuller.android.simplecropimage.CropImage;

import java.util.ArrayList;
import java.util.Random;

public class MyListFragment extends ListFragment implements View.OnClickListener {
	/**
	 * Request code checked in onActivityResult for a result whose extras carry a bitmap under
	 * "data"; that branch is checked outside the RESULT_OK test.
	 */
	int TAKE_PHOTO_CODE = 0;
	/**
	 * Request code for the gallery picker; its result is handed on to the crop activity.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Request code for the crop activity; its result holds the cropped file path.
	 */
	private static int REQUEST_CODE_CROP_IMAGE = 2;
	Db_Handler geninfo_db;
	CardsAdapter cardsAdapter;
	ArrayList<String> arrayList;
	View headerView;
	MainActivity mainActivity;
	Resources resources;
	FragmentTransaction ft;
	String filePath;
	/**
	 * Drawn in onActivityCreated as nextInt(High - Low) + Low, so it falls in 1 through 6; it is
	 * only logged.
	 */
	int random;
	int High_promo;
	/**
	 * Index into promoList drawn in onActivityCreated, in 0 through 29 for the 30-slot array.
	 */
	int random_which_promo;
	/**
	 * High is exclusive for nextInt: nextInt(7 - 1) + 1 yields 1..6.
	 */
	int Low = 1, High = 7;

	/**
	 * Only its length is used; it sets High_promo to 30.
	 */
	String promoList[] = new String[30];
	int Low_promo = 0;
	String TAG = getClass().getSimpleName();

	/**
	 * Must run after onCreateView, which sets mainActivity and the resume id that the photo lookup
	 * uses.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The prompt view is looked up in the activity's layout, not the fragment's; promptIfReady
		// decides by itself whether to show it.
		DefaultLayoutPromptView amplifyView = (DefaultLayoutPromptView) mainActivity
				.findViewById(R.id.prompt_view);
		Amplify.getSharedInstance().promptIfReady(amplifyView);
		ListView listView = getListView();
		LayoutInflater layoutInflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = layoutInflater.inflate(R.layout.card_promo_view,
				null, false);
		RelativeLayout cover_promo = (RelativeLayout) footerView
				.findViewById(R.id.add_cover_letter);
		RelativeLayout job_alert_promo = (RelativeLayout) footerView
				.findViewById(R.id.job_alerts_email);
		cover_promo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both promo cards replace the shared container and push onto the back stack, so
				// Back returns to this list.
				FragmentTransaction ft = getActivity().getSupportFragmentManager()
						.beginTransaction();
				CoverLetterFragment cover_letter = new CoverLetterFragment();
				ft.replace(R.id.llFragmentContainer, cover_letter,
						"CoverLetterFragment");
				ft.addToBackStack(null);
				ft.commit();
				ResumeBuilderApplication.getInstance().trackEvent("Cover Letter",
						"Enter Cover Letter Section",
						"Enter Cover Letter Section");


			}
		});
		job_alert_promo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager()
						.beginTransaction();
				JobAlert ja = new JobAlert();
				ft.replace(R.id.llFragmentContainer, ja, "JobAlert");
				ft.addToBackStack(null);
				ft.commit();
				mainActivity.cleverTap.event.push("Job Alerts Section");
			}
		});
		LayoutInflater layoutInflaterNew = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = layoutInflaterNew.inflate(R.layout.photo_card_layout,
				null, false);
		ImageView card_photo = (ImageView) headerView
				.findViewById(R.id.card_photo);
		// Reads the photo stored for the resume_id that onCreateView copied from the activity.
		Bitmap photo = mainActivity.geninfo_db.get_photo();

		Log.d("List fragment Photo", mainActivity.geninfo_db.resume_id + "");
		// When no photo is stored, the header shows the tinted placeholder instead.
		if (photo == null) {
			setDummyImage(card_photo);

		} else {
			card_photo.setImageBitmap(photo);

		}
		try {
			// Any exception from starting the permission task is only printed, so the list setup
			// continues.
			new GetPermissions(mainActivity, mainActivity).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The tint is applied whether the header shows the stored photo or the placeholder.
		card_photo.setColorFilter(getResources().getColor(R.color.light_blue));
		ImageButton changePhoto = (ImageButton) headerView
				.findViewById(R.id.photo_edit_button_card);
		changePhoto.setOnClickListener(this);
		// Header and footer are added before setListAdapter, which older ListView versions
		// require. Row taps use adapter positions from getView, so the header does not shift the
		// card numbering.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		random = new Random().nextInt(High - Low) + Low;

		Log.d("Random : ", random + "");

		// This local Random shadows the int field random, which keeps its value from the line
		// above.
		Random random = new Random();
		High_promo = promoList.length;
		// High_promo is 30 and Low_promo 0, so this is nextInt(30) + 0, giving 0..29.
		random_which_promo = random
				.nextInt(High_promo - Low_promo) + Low_promo;
		Log.d("Random : ", random_which_promo + "");


		arrayList = new ArrayList<String>();

		// Filled before the adapter is built, because CardsAdapter copies the list in its
		// constructor.
		populate_list();

		cardsAdapter = new CardsAdapter(getActivity(), R.layout.row_layout,
				arrayList);
		setListAdapter(cardsAdapter);


	}

	/**
	 * Binds the host activity and its database handler, and copies RESUME_ID into the handler so
	 * later photo reads and writes target the current résumé.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.list_activity, container,
				false);
		mainActivity = (MainActivity) getActivity();
		geninfo_db = mainActivity.geninfo_db;
		mainActivity.supportInvalidateOptionsMenu();
		geninfo_db.resume_id = mainActivity.RESUME_ID;
		GlobalTasks.forceFocusOnView(rootView);
		return rootView;
	}

	/**
	 * Shows the placeholder drawable with the same light blue tint used for the header photo.
	 */
	public void setDummyImage(ImageView imageView) {
		imageView.setImageResource(R.drawable.ic_dummy_photo);
		imageView.setColorFilter(imageView.getResources().getColor(R.color.light_blue));
	}

	/**
	 * Clears the list first, so calling it again from onResume does not duplicate the titles. It
	 * then adds the eight titles in the order that getView and manage_list_clicks use for
	 * positions 0 to 7. It also caches resources, which onResume and getView read.
	 */
	public void populate_list() {
		arrayList.clear();
		resources = getResources();
		arrayList.add(resources.getString(R.string.card_name_personal_info));
		arrayList.add(resources.getString(R.string.card_name_objective_info));
		arrayList.add(resources
				.getString(R.string.card_name_professional_summary));
		arrayList.add(resources.getString(R.string.card_name_experience_info));
		arrayList.add(resources.getString(R.string.card_name_education_info));
		arrayList.add(resources.getString(R.string.card_name_skills_info));
		arrayList.add(resources
				.getString(R.string.card_name_achievements_info));
		arrayList.add(resources.getString(R.string.card_name_reference_info));
	}

	/**
	 * Card taps are handled by the per-row listeners set in getView; this override only defers to
	 * the superclass.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

	}

	@Override
	public void onStart() {

		super.onStart();
		// Resets the title each time the list becomes visible again, for example after Back from a
		// section.
		mainActivity.getSupportActionBar().setTitle(R.string.app_name);


	}

	@Override
	public void onResume() {

		super.onResume();

		// resources was already set by populate_list in onActivityCreated, which runs before
		// onResume.
		ResumeBuilderApplication.getInstance().trackScreenView(
				resources.getString(R.string.analytics_screen_main_list));
		populate_list();

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	/**
	 * The photo edit button is the only view that registers this fragment as its listener; the
	 * click is dispatched by view id.
	 */
	@Override
	public void onClick(View v) {

		getActivity().getSupportFragmentManager().beginTransaction();
		if (v.getId() == R.id.photo_edit_button_card)
			show_photo_actions();
	}

	/**
	 * Option 0 opens an image picker through a chooser and option 1 deletes the photo; any other
	 * index does nothing. The dialog can be dismissed by Back or by tapping outside it.
	 */
	private void show_photo_actions() {
		String items[] = getResources().getStringArray(
				R.array.photo_screen_options);
		AlertDialog.Builder menu = new AlertDialog.Builder(mainActivity);

		menu.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int choice) {
				if (choice == 0) {

					Intent intent = new Intent();
					// Show only images, no videos or anything else
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					// Always show the chooser (if there are multiple options
					// available)
					startActivityForResult(Intent.createChooser(intent,
							"Select Picture"), RESULT_LOAD_IMAGE);

				} else if (choice == 1) {
					// Deletion takes effect at once, without a confirmation step.
					delete_photo();

				}
			}
		});
		AlertDialog alert = menu.create();
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
		alert.show();

	}

	/**
	 * After deleting, it reloads whatever get_photo now returns into the header rather than
	 * setting the view directly.
	 */
	public void delete_photo() {
		mainActivity.geninfo_db.delete_photo();
		ImageView card_photo = (ImageView) getView().findViewById(
				R.id.card_photo);
		Bitmap photo = mainActivity.geninfo_db.get_photo();
		card_photo.setImageBitmap(photo);

		Toast.makeText(mainActivity, "Photo deleted successfully",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Gallery results resolve a file path and start the crop. Crop results decode the cropped
	 * file, show it in the header and save it to the database.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == mainActivity.RESULT_OK) {
			if (requestCode == RESULT_LOAD_IMAGE) {
				// A pick that returns no Intent leaves the photo unchanged.
				if (null == data) {
					return;
				}
				// Get the Image from data

				Uri selectedImage = data.getData();

				// The path from ImageFilePath.getPath is passed straight to the crop activity as
				// its input file.
				String imgDecodableString = ImageFilePath.getPath(
						this.mainActivity.getApplicationContext(), selectedImage);

				Log.i("Image File Path", "" + imgDecodableString);

				runCropImage(imgDecodableString);
			}
			if (requestCode == REQUEST_CODE_CROP_IMAGE) {

				// The crop activity returns the cropped file's path under the same IMAGE_PATH key;
				// without a path nothing is updated.
				String path = data.getStringExtra(CropImage.IMAGE_PATH);
				if (path == null) {

					return;
				}
				// The same decoded bitmap is both displayed and handed to save_photo.
				Bitmap bitmap = BitmapFactory.decodeFile(path);

				ImageView card_photo = (ImageView) getView().findViewById(
						R.id.card_photo);
				card_photo.setImageBitmap(bitmap);
				geninfo_db.save_photo(bitmap);

				Log.d("Listfragment2 : ",
						geninfo_db.resume_id + "");
			}
		}
		// The bitmap under "data" is shown and saved only when the result Intent has extras.
		if (requestCode == TAKE_PHOTO_CODE) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				ImageView card_photo = (ImageView) getView().findViewById(
						R.id.card_photo);
				Bitmap imageBitmap = (Bitmap) extras.getParcelable("data");
				card_photo.setImageBitmap(imageBitmap);
				mainActivity.geninfo_db.save_photo(imageBitmap);
				Toast.makeText(mainActivity, "Photo saved successfully",
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	/**
	 * Feeds the card rows. Title and colour are chosen by position in getView, not read from the
	 * list contents.
	 */
	private class CardsAdapter extends ArrayAdapter<String> {
		private ArrayList<String> cardString;

		public CardsAdapter(Context context, int textViewResourceId,
							ArrayList<String> objects) {

			super(context, textViewResourceId, objects);

			// A private copy, taken once in the constructor, so later changes to arrayList do not
			// reach cardString; it is set as each title's tag.
			cardString = new ArrayList<String>();
			this.cardString.addAll(objects);

		}

		/**
		 * Reuses convertView through the ViewHolder tag. The click listener is rebound on every
		 * call because each call captures its own position; a row recycled from position 0 to 5
		 * would otherwise still open the personal info section.
		 */
		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			View v = convertView;
			ViewHolder holder;
			if (v == null) {

				LayoutInflater vi = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_layout, null);

				holder = new ViewHolder();
				holder.title = (TextView) v.findViewById(R.id.card_title);
				holder.desc = (TextView) v.findViewById(R.id.card_desc);
				// The holder is stored by reference, so the row assigned to it just after is still
				// reachable through the tag.
				v.setTag(holder);
				holder.row = (RelativeLayout) v.findViewById(R.id.list_row);
				holder.row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						manage_list_clicks(position);
					}
				});
				holder.title.setTag(cardString);
			} else {
				holder = (ViewHolder) v.getTag();
				holder.row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						manage_list_clicks(position);
					}
				});
				holder.title.setTag(cardString);
			}
			// Each position from 0 to 7 gets its own background colour and title; desc is never
			// set here.
			if (position == 0) {
				holder.row.setBackgroundResource(R.color.red_alizarin);
				holder.title.setText(resources
						.getString(R.string.card_name_personal_info));
			}
			if (position == 1) {

				holder.row.setBackgroundResource(R.color.green);
				holder.title.setText(resources
						.getString(R.string.card_name_objective_info));
			}
			if (position == 2) {

				holder.row.setBackgroundResource(R.color.orange);
				holder.title.setText(resources
						.getString(R.string.card_name_professional_summary));

			}
			if (position == 3) {

				holder.row.setBackgroundResource(R.color.dark_blue);
				holder.title.setText(resources
						.getString(R.string.card_name_experience_info));
			}
			if (position == 4) {
				holder.row.setBackgroundResource(R.color.grey);
				holder.title.setText(resources
						.getString(R.string.card_name_education_info));
			}
			if (position == 5) {
				holder.row.setBackgroundResource(R.color.orange_dark);
				holder.title.setText(resources
						.getString(R.string.card_name_skills_info));
			}
			if (position == 6) {
				holder.row.setBackgroundResource(R.color.green_sea);
				holder.title.setText(resources
						.getString(R.string.card_name_achievements_info));
			}
			if (position == 7) {

				holder.row.setBackgroundResource(R.color.purple_dark);
				holder.title.setText(resources
						.getString(R.string.card_name_reference_info));
			}

			return v;
		}

		/**
		 * Caches the row's child views so recycled rows skip repeated findViewById calls.
		 */
		private class ViewHolder {

			TextView title;
			TextView desc;
			RelativeLayout row;
			RelativeLayout random_view;
			RelativeLayout resume_viral_view;

		}

	}

	/**
	 * Positions follow the populate_list order. Cases 2 to 7 set the activity's create_menu and
	 * revert_to_menu fields before invalidating the options menu, so the menu is rebuilt with
	 * those values. Cases 0 and 1 leave them as they were.
	 */
	public void manage_list_clicks(int position) {

		// The transaction is kept in the field ft; the slide animations apply to the replace
		// below.
		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
		mainActivity.getSupportActionBar().show();
		MainActivity activity = (MainActivity) getActivity();
		switch (position) {
			case 0:
				PersonalInfoFragment f = new PersonalInfoFragment();
				ft.replace(R.id.llFragmentContainer, f,
						"PersonalInfoActivity");
				ft.addToBackStack(null);
				ft.commit();
				break;
			case 1:
				ObjectiveFragment or = new ObjectiveFragment();
				ft.replace(R.id.llFragmentContainer, or, "ObjectiveActivity");
				ft.addToBackStack(null);
				ft.commit();
				break;
			case 2:
				activity.create_menu = 8;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				SummaryFragment v = new SummaryFragment();
				ft.replace(R.id.llFragmentContainer, v, "SummaryFragment");
				// Summary and Experience name their back stack entry with this fragment's tag; the
				// other sections push an unnamed entry.
				ft.addToBackStack(getTag());
				ft.commit();
				break;

			case 3:
				activity.create_menu = 4;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				ExperienceFragment e = new ExperienceFragment();
				ft.replace(R.id.llFragmentContainer, e, "ExperienceActivity");
				ft.addToBackStack(getTag());
				ft.commit();
				break;
			case 4:
				activity.create_menu = 5;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				EducationFragment x = new EducationFragment();
				ft.replace(R.id.llFragmentContainer, x, "EducationActivity");
				ft.addToBackStack(null);
				ft.commit();
				break;
			case 5:
				activity.create_menu = 0;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				SkillsList sl = new SkillsList();
				ft.replace(R.id.llFragmentContainer, sl, "SkillsList");
				ft.addToBackStack(null);
				ft.commit();
				break;
			case 6:
				activity.create_menu = 6;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				AchievementFragment ach = new AchievementFragment();
				ft.replace(R.id.llFragmentContainer, ach, "AchievementFragment");
				ft.addToBackStack(null);
				ft.commit();
				break;
			case 7:
				activity.create_menu = 7;
				activity.revert_to_menu = MainActivity.MAIN_MENU;
				activity.supportInvalidateOptionsMenu();
				ReferenceFragment rf = new ReferenceFragment();
				ft.replace(R.id.llFragmentContainer, rf, "ReferenceFragment");
				ft.addToBackStack(null);
				ft.commit();
				break;
		}
		// The interstitial is shown after the transaction is committed, and only when
		// booleanPermissions is true and an ad has finished loading.
		if (mainActivity.booleanPermissions
				&& mainActivity.mInterstitialAd.isLoaded()) {
			mainActivity.mInterstitialAd.show();

		}

	}

	/**
	 * Saves the path in filePath and asks CropImage for a square 1:1 crop with scaling allowed.
	 * The result comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void runCropImage(String filePathCrop) {

		// Create an instance of the Intent
		Intent intent = new Intent(mainActivity, CropImage.class);
		filePath = filePathCrop;
		// Pass the image path
		intent.putExtra(CropImage.IMAGE_PATH, filePath);
		Log.d(TAG, "Image Path : " + CropImage.IMAGE_PATH);
		// Allow Scale
		intent.putExtra(CropImage.SCALE, true);

		// Square crop window
		intent.putExtra(CropImage.ASPECT_X, 1);
		intent.putExtra(CropImage.ASPECT_Y, 1);

		// Start the activity - we handle returning in onActivityResult
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Queries the media DATA column for the Uri through the activity's managed cursor, moves to
	 * the first row and returns that column's string.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = getActivity().managedQuery(contentUri, proj, null,
				null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Detaches the adapter when the view goes away; onActivityCreated builds a new one when the
	 * view is recreated.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		setListAdapter(null);
	}

}
