/*
 * One entry of that list, reduced to its type_id string alone.
 */
package com.cyravan.laddu.Model.DownloadModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("type_id")
    @Expose
    private String typeId;

    public String getTypeId() {
        return typeId;
    }
}
