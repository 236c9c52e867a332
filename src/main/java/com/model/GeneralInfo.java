/*
 * Holds the personal details of a resume (name, contact, address, birth text and profile text) as
 * a Serializable value object. It can be built from plain values, as empty strings, from just a
 * profile title, or from a LinkedIn person. Only the setters for email, address, city, contact
 * number and pincode turn null into an empty string. The other setters and all constructors store
 * values as given.
 */
package com.model;

import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.PhoneNumber;

import java.io.Serializable;
import java.util.List;

public class GeneralInfo implements Serializable{

    int id;
    int resume_id;
    String first_name;
    String last_name;
    String email;
    String address;
    String city;
    String state;
    String country;
    String contact_no;
    String pincode;
    String profile_desc;
    String profile_name;
    String dob;
    /**
     * Set only by the one-argument constructor and its setter, so the other constructors leave it
     * null.
     */
    String profileTitle;

    public String getProfile_desc() {
        return profile_desc;
    }

    public void setProfile_desc(String profile_desc) {
        this.profile_desc = profile_desc;
    }

    /**
     * profile_name, profile_desc and profileTitle are not set here and stay null.
     */
    public GeneralInfo(String first_name, String last_name, String email, String address, String city, String state, String country,
                       String contact_no, String pincode, String dob) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.address = address;
        this.city = city;
        this.state=state;
        this.country=country;
        this.contact_no = contact_no;
        this.pincode = pincode;
        this.dob = dob;
    }

    /**
     * profile_desc and profileTitle still stay null here, and id and resume_id are 0.
     */
    public GeneralInfo() {
        first_name = "";
        last_name = "";
        email = "";
        address = "";
        city = "";
        state="";
        country="";
        contact_no = "";
        pincode = "";
        dob = "";
        profile_name = "";
    }

    /**
     * Every other field, including the names, stays null.
     */
    public GeneralInfo(String profileTitle){
        this.profileTitle=profileTitle;
    }

    public GeneralInfo(Person liPerson) {
        // Always 1 for a LinkedIn person, whatever the record holds.
        id=1;
        try {
            first_name = liPerson.getFirstName();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            last_name = liPerson.getLastName();
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            email = liPerson.getEmailAddress();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            address = liPerson.getMainAddress();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // A missing location leaves city null, and this constructor never fills state or
            // country.
            city = liPerson.getLocation().getName();
        }catch (Exception e){
            e.printStackTrace();
        }
        String contact_number = null;
        try {
            List<PhoneNumber> phoneList= liPerson.getPhoneNumbers().getPhoneNumberList();
            // Each match overwrites the last, so with two mobile numbers the second is kept, and
            // other phone types are ignored. If the list or a type is missing, the exception ends
            // the loop and keeps whatever number was found before it.
            for(int j=0;j<phoneList.size();j++){
                if(phoneList.get(j).getPhoneType().toString().equalsIgnoreCase("Mobile")){
                    contact_number=phoneList.get(j).getPhoneNumber();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Stored directly, so it is null when no mobile number was found.
        contact_no = contact_number;
        // pincode is set empty, but dob, state, country and the profile fields stay null.
        pincode = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getResume_id() {
        return resume_id;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no == null ? "" : contact_no;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode == null ? "" : pincode;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    public void setProfileTitle(String profileTitle) {
        this.profileTitle = profileTitle;
    }
}
