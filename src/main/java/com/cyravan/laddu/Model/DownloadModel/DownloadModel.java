/*
 * Gson maps a download list response onto this class. Only the result entries are kept, and Gson
 * skips any other keys in the JSON.
 */
package com.cyravan.laddu.Model.DownloadModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadModel {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
