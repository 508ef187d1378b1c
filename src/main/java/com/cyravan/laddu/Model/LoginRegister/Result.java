/*
 * One user record filled by Gson: mobile_number and auth_token go into mobileNumber and authToken,
 * and the rest come from same-named keys. Every value, id included, stays a string, and with no
 * setters a record changes only by parsing a new reply.
 */
package com.cyravan.laddu.Model.LoginRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("auth_token")
    @Expose
    private String authToken;

    public String getId() {
        return id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAuthToken() {
        return authToken;
    }
}
