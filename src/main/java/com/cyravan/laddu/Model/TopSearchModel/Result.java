/*
 * One top-search entry: name and image strings come from the same-named keys, and the entry
 * carries no id.
 */
package com.cyravan.laddu.Model.TopSearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
