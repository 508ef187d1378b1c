/*
 * Bare reply with only status and message. Gson skips any result key the JSON carries, since no
 * field is there to receive it.
 */
package com.cyravan.laddu.Model.SuccessModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessModel {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
