package com.cyravan.laddu.Model.CheckUserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The user's subscription state: is_buy "1" when the user has a paid subscription, trial_user "1" in a trial. */
public class Result {

    @SerializedName("is_buy")
    @Expose
    private String isBuy;
    @SerializedName("trial_user")
    @Expose
    private String trialUser;

    public String getIsBuy() {
        return isBuy;
    }

    public String getTrialUser() {
        return trialUser;
    }
}
