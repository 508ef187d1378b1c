/*
 * Gson fills id and name from the same-named keys as strings, and leaves either one null when the
 * JSON lacks it.
 */
package com.cyravan.laddu.Model.SessionDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One season of a series. */
public class Session {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
