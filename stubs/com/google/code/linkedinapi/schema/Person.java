/* Stand-in for the linkedin-j schema type of this name (not served in a form that fits): only the members the app calls. */
package com.google.code.linkedinapi.schema;


public interface Person {
    String getFirstName();
    String getLastName();
    String getEmailAddress();
    String getMainAddress();
    Location getLocation();
    PhoneNumbers getPhoneNumbers();
}
