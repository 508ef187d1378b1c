/*
 * Profile record Gson fills with name, email, phone number (key mobile_number) and image, all
 * strings. Unlike the login record it has no id or auth token, so it cannot replace one.
 */
package com.cyravan.laddu.Model.ProfileModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("image")
    @Expose
    private String image;

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getImage() {
        return image;
    }
}
