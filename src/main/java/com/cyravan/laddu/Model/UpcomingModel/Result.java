/*
 * One upcoming release, read by Gson as strings. releaseDate stays raw: Utils.DateConvert2 turns
 * "2021-03-05" into "05 Mar 2021" in an English locale and returns "" for an empty or unparsable
 * value.
 */
package com.cyravan.laddu.Model.UpcomingModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("video_type")
    @Expose
    private String videoType;
    @SerializedName("trailer")
    @Expose
    private String trailer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getTrailer() {
        return trailer;
    }
}
