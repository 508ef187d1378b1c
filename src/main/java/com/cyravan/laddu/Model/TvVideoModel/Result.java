/*
 * Gson fills six string fields from the keys tvv_id, tvs_id, tvv_name, tvv_thumbnail, v_type and
 * fc_id, and v_type and fc_id keep their underscores in field and getter names. Any key absent
 * from the JSON leaves its field null, and the class has no setters.
 */
package com.cyravan.laddu.Model.TvVideoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("tvv_id")
    @Expose
    private String tvvId;
    @SerializedName("tvs_id")
    @Expose
    private String tvsId;
    @SerializedName("tvv_name")
    @Expose
    private String tvvName;
    @SerializedName("tvv_thumbnail")
    @Expose
    private String tvvThumbnail;
    @SerializedName("v_type")
    @Expose
    private String v_type;
    @SerializedName("fc_id")
    @Expose
    private String fc_id;

    public String getTvvId() {
        return tvvId;
    }

    public String getTvsId() {
        return tvsId;
    }

    public String getTvvName() {
        return tvvName;
    }

    public String getTvvThumbnail() {
        return tvvThumbnail;
    }

    public String getV_type() {
        return v_type;
    }

    public String getFc_id() {
        return fc_id;
    }
}
