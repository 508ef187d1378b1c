/*
 * Gson fills both strings from the "key" and "value" JSON fields. Every value is a String, so a
 * numeric or flag setting has to be parsed by whoever reads it.
 */
package com.cyravan.laddu.Model.GeneralSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One app setting as a name/value pair. */
public class Result {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
