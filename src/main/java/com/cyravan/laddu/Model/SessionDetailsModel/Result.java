/*
 * Gson builds session from the JSON array under "session", and a reply without that key leaves it
 * null rather than an empty list.
 */
package com.cyravan.laddu.Model.SessionDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A series; session lists its seasons. */
public class Result {

    @SerializedName("session")
    @Expose
    private List<Session> session;

    public List<Session> getSession() {
        return session;
    }
}
