/*
 * Turns a JSON reply of resume search results into Resume objects off the UI thread, then shows
 * them in a list. doInBackground walks the top-level array. For each element it builds a
 * GeneralInfo, an Objective and arrays of Skills, Experience, Education, Achievements, Summary and
 * References from the matching keys, and stores the Resume in resume at index count.
 * onPostExecute, which AsyncTask runs on the UI thread after the background work, copies the first
 * count entries into a list, hides the progress bar and hands the list to a SearchResumeAdapter on
 * the given ListView. Along the way the task writes each resume id it reads into the shared
 * db_handler.
 */
package com.cysanix;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.model.Achievements;
import com.model.Db_Handler;
import com.model.Education;
import com.model.Experience;
import com.model.GeneralInfo;
import com.model.Objective;
import com.model.References;
import com.model.Skills;
import com.model.Summary;
import com.elvalio.resume.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask runs an instance at most once, so count and resume are filled once by the background
 * pass and read afterwards by onPostExecute, with no reset in between.
 */
public class ParseSearchedResumes extends AsyncTask<Void, Void, Void> {
    /**
     * Raw reply text, handled only when it begins with "["; any other text leaves the list empty.
     */
    String userJson;
    /**
     * Shared with the caller; doInBackground overwrites its resume_id for each record that carries
     * personal_info.
     */
    public Db_Handler db_handler;
    /**
     * One slot per element of the top-level array, filled in order from index 0; slots from count
     * upward stay null.
     */
    Resume resume[];
    Context context;
    /**
     * This view and the progress bar below are touched only in onPostExecute, on the UI thread.
     */
    ListView resumeList;
    ProgressBar resumeSearchableProgress;

    ParseSearchedResumes(String userJson, Db_Handler db_handler, Context context, ListView resumeList, ProgressBar resumeSearchableProgress) {
        this.userJson = userJson;
        this.db_handler = db_handler;
        this.context = context;
        this.resumeList = resumeList;
        this.resumeSearchableProgress = resumeSearchableProgress;
    }

    /**
     * Overwritten by each record that has an image, so after the loop it holds the URL from the
     * last such record.
     */
    String userImageUrl = null;
    /**
     * Number of Resume objects stored so far, and also the next free slot in resume, so it equals
     * i after each finished record.
     */
    int count = 0;
    String TAG = "ParseSearchedResumes";

    /**
     * Parses the reply on a background thread and returns null; the result travels through the
     * resume and count fields rather than the return value.
     */
    @Override
    protected Void doInBackground(Void... voids){
        JSONArray jsonArray = null;
        // A reply that is not an array, such as an object or an error message, skips all parsing
        // and falls through to return null with count still 0.
        if (this.userJson.startsWith("[")) {
            try {
                jsonArray = new JSONArray(this.userJson);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed array stops here before resume is allocated, so onPostExecute sees
                // count 0 and shows an empty list.
                return null;
            }
            Log.d(TAG, "Search Parse  : " + jsonArray.length());
            try {
                resume = new Resume[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Fresh GeneralInfo and Objective per record, so fields never carry over from
                    // the previous resume.
                    GeneralInfo generalInfo = new GeneralInfo();
                    Objective objective = new Objective();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);


                    Log.d("Json test objectives", jsonObject.opt("objectives") + "");
                    // Every element with an "objective" key overwrites the same Objective, so
                    // [{"objective":"A"},{"objective":"B"}] ends with description "B". Without the
                    // key the Objective stays empty but is still passed to Resume.
                    if (jsonObject.has("objectives")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("objectives");
                        for (int j = 0; j < jsonArray1.length(); j++) {

                            try {
                                JSONObject objectiveObject = (JSONObject) jsonArray1.get(j);
                                if (objectiveObject.has("objective")) {
                                    objective.setDescription(objectiveObject.getString("objective"));
                                    Log.d("Objective desc set", objective.getDescription());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Each list section follows one pattern. A missing key gives null and an empty
                    // array gives a zero-length array. Otherwise every element gets an object with
                    // resume_id 0, even when reading that element fails. For example
                    // "skills":[{"skill":"Java"},{"skill":"SQL"}] gives two Skills named Java and
                    // SQL.
                    Skills skills[];
                    if (jsonObject.has("skills")) {
                        // getJSONArray throws JSONException when the value is not an array; that
                        // reaches the outer handler and stops parsing of this record and all later
                        // ones.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("skills");
                        skills = new Skills[jsonArray1.length()];
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            // Created before the try, so a bad element still leaves a non-null
                            // Skills with only resume_id set.
                            skills[j] = new Skills();
                            skills[j].setResume_id(0);
                            try {
                                JSONObject skillJsonObject = (JSONObject) jsonArray1.get(j);
                                if (skillJsonObject.has("skill"))
                                    skills[j].setSkill_name(skillJsonObject.getString("skill"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        skills = null;
                    }

                    // "job_description" is stored as the description.
                    Experience[] experience;
                    if (jsonObject.has("experiences")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("experiences");
                        experience = new Experience[jsonArray1.length()];
                        // The length check only skips the loop; the zero-length array is still
                        // passed to Resume.
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                experience[j] = new Experience();
                                experience[j].setResume_id(0);
                                try {
                                    JSONObject experienceJsonObject = (JSONObject) jsonArray1.get(j);
                                    if (experienceJsonObject.has("company_name")) {
                                        experience[j].setCompany_name(experienceJsonObject.getString("company_name"));
                                        Log.d("Experience desc set", String.valueOf(objective.getDescription()));
                                    }
                                    if (experienceJsonObject.has("from_date"))
                                        experience[j].setFrom_date(experienceJsonObject.getString("from_date"));
                                    if (experienceJsonObject.has("to_date"))
                                        experience[j].setTo_date(experienceJsonObject.getString("to_date"));
                                    if (experienceJsonObject.has("designation"))
                                        experience[j].setDesignation(experienceJsonObject.getString("designation"));
                                    if (experienceJsonObject.has("job_description"))
                                        experience[j].setDescription(experienceJsonObject.getString("job_description"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else
                        experience = null;

                    // "course_name" is stored as the degree name.
                    Education[] education;
                    if (jsonObject.has("educations")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("educations");
                        education = new Education[jsonArray1.length()];
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                education[j] = new Education();
                                education[j].setResume_id(0);
                                try {
                                    JSONObject educationJsonObject = (JSONObject) jsonArray1.get(j);
                                    if (educationJsonObject.has("school_name")) {
                                        education[j].setSchool_name(educationJsonObject.getString("school_name"));
                                        Log.d("Experience desc set", String.valueOf(objective.getDescription()));
                                    }
                                    if (educationJsonObject.has("from_date"))
                                        education[j].setFrom_date(educationJsonObject.getString("from_date"));
                                    if (educationJsonObject.has("to_date"))
                                        education[j].setTo_date(educationJsonObject.getString("to_date"));
                                    if (educationJsonObject.has("course_name"))
                                        education[j].setDegree_name(educationJsonObject.getString("course_name"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else
                        education = null;


                    // "date_of_award" is stored as the date.
                    Achievements[] achievements;
                    if (jsonObject.has("achievements")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("achievements");
                        achievements = new Achievements[jsonArray1.length()];
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                achievements[j] = new Achievements();
                                achievements[j].setResume_id(0);
                                try {
                                    JSONObject achievementJsonObject = (JSONObject) jsonArray1.get(j);
                                    if (achievementJsonObject.has("award_name")) {
                                        achievements[j].setAward_name(achievementJsonObject.getString("award_name"));
                                        Log.d("Experience desc set", String.valueOf(objective.getDescription()));
                                    }
                                    if (achievementJsonObject.has("date_of_award"))
                                        achievements[j].setDate(achievementJsonObject.getString("date_of_award"));
                                    if (achievementJsonObject.has("description"))
                                        achievements[j].setDescription(achievementJsonObject.getString("description"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else
                        achievements = null;

                    // Read from "professionalsummaries", with each element's
                    // "professional_summary" becoming one Summary's description.
                    Summary[] summary;
                    if (jsonObject.has("professionalsummaries")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("professionalsummaries");
                        summary = new Summary[jsonArray1.length()];
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                summary[j] = new Summary();
                                summary[j].setResume_id(0);
                                try {
                                    JSONObject summaryJsonObject = (JSONObject) jsonArray1.get(j);
                                    if (summaryJsonObject.has("professional_summary"))
                                        summary[j].setDescription(summaryJsonObject.getString("professional_summary"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else
                        summary = null;

                    // The coworker_* keys map onto name, designation and email, and "company_name"
                    // becomes the company.
                    References references[];
                    if (jsonObject.has("references")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("references");
                        references = new References[jsonArray1.length()];
                        if (jsonArray1.length() != 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                references[j] = new References();
                                references[j].setResume_id(0);
                                try {

                                    JSONObject referencesJsonObject = (JSONObject) jsonArray1.get(j);
                                    if (referencesJsonObject.has("coworker_name")) {
                                        references[j].setName(referencesJsonObject.getString("coworker_name"));
                                        Log.d("Experience desc set", String.valueOf(objective.getDescription()));
                                    }
                                    if (referencesJsonObject.has("company_name"))
                                        references[j].setCompany(referencesJsonObject.getString("company_name"));
                                    if (referencesJsonObject.has("coworker_designation"))
                                        references[j].setDesignation(referencesJsonObject.getString("coworker_designation"));
                                    if (referencesJsonObject.has("coworker_email"))
                                        references[j].setEmail(referencesJsonObject.getString("coworker_email"));
                                    if (referencesJsonObject.has("description"))
                                        references[j].setDescription(referencesJsonObject.getString("description"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else
                        references = null;

                    // Expects "image" to be an object holding its own "image" string; any other
                    // shape is logged and skipped without affecting the rest of the record.
                    if (jsonObject.has("image")) {
                        try {
                            JSONObject imageObject = jsonObject.getJSONObject("image");
                            if (imageObject.has("image")) {
                                this.userImageUrl = imageObject.getString("image");
                                Log.d("Google Image Image", this.userImageUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without personal_info the GeneralInfo keeps its defaults and db_handler is
                    // left untouched for this record.
                    if (jsonObject.has("personal_info")) {
                        // The value is read as text and parsed again, so a nested object and a
                        // string holding JSON are both accepted; text that is not a JSON object
                        // throws JSONException and ends the loop.
                        JSONObject personalInfoObject = new JSONObject(jsonObject.getString("personal_info"));
                        if (personalInfoObject.has("first_name") && personalInfoObject.getString("first_name") != "null") {
                            generalInfo.setFirstName(personalInfoObject.getString("first_name"));
                            Log.d("Google Name", generalInfo.getFirstName());
                        }
                        if (personalInfoObject.has("last_name") && personalInfoObject.getString("last_name") != "null") {
                            Log.d("Google Name", personalInfoObject.getString("last_name"));
                            generalInfo.setLastName(personalInfoObject.getString("last_name"));
                        }
                        if (personalInfoObject.has("address") && personalInfoObject.getString("address") != "null")
                            generalInfo.setAddress(personalInfoObject.getString("address"));
                        if (personalInfoObject.has("email") && personalInfoObject.getString("email") != "null")
                            generalInfo.setEmail(personalInfoObject.getString("email"));
                        if (personalInfoObject.has("city") && personalInfoObject.getString("city") != "null")
                            generalInfo.setCity(personalInfoObject.getString("city"));
                        if (personalInfoObject.has("contact_number") && personalInfoObject.getString("contact_number") != "null")
                            generalInfo.setContact_no(personalInfoObject.getString("contact_number"));
                        if (personalInfoObject.has("pin_number") && personalInfoObject.getString("pin_number") != "null")
                            generalInfo.setPincode(personalInfoObject.getString("pin_number"));
                        if (personalInfoObject.has("state") && personalInfoObject.getString("state") != "null")
                            generalInfo.setState(personalInfoObject.getString("state"));
                        if (personalInfoObject.has("dob") && personalInfoObject.getString("dob") != "null") {
                            generalInfo.setDob(personalInfoObject.getString("dob"));
                        }
                        if (personalInfoObject.has("country") && personalInfoObject.getString("country") != "null")
                            generalInfo.setCountry(personalInfoObject.getString("country"));
                        // "resume" is read as a number or numeric text. Without this key, or with a
                        // null or non-numeric one, generalInfo keeps its default id.
                        if (personalInfoObject.has("resume"))
                            generalInfo.setResume_id(personalInfoObject.optInt("resume", generalInfo.getResume_id()));
                        // Runs once per record with personal_info, so after the loop
                        // db_handler.resume_id holds the id of the last such record.
                        db_handler.resume_id = generalInfo.getResume_id();
                    }
                    // The argument order differs from the parsing order: experience and education
                    // come before skills, and references come before achievements and summary.
                    resume[count] = new Resume(generalInfo, objective, experience, education, skills, references, achievements, summary);
                    // Incremented only after the slot is filled, so a JSONException in the middle
                    // of a record leaves that record out and keeps count at the number of complete
                    // ones.
                    count++;
                    Log.d(TAG, "Resume Count : " + count + " Resume : ");
                }
            } catch (JSONException e) {
                // Logged only; records finished before the failure remain and are shown.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread once doInBackground returns.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Sized by count rather than resume.length, so null slots never reach the adapter.
        ArrayList<Resume> resumeArrayList=new ArrayList<>();
        // Only the parsed slots: none when the reply was no array, and a parse failure leaves the
        // slots after it empty.
        for (int i=0;i<count;i++){
            resumeArrayList.add(resume[i]);
        }
        SearchResumeAdapter adapter=new SearchResumeAdapter(this.context, R.layout.resume_row_layout, resumeArrayList);
        // Hidden in every case, including an empty result, so the spinner does not remain after
        // the task ends.
        resumeSearchableProgress.setVisibility(View.GONE);
        resumeList.setAdapter(adapter);
        Log.d(TAG,"onPostExecute : "+resumeArrayList.size());
    }
}
