/*
 * One live news entry as parsed by Gson. It has the same image and video keys as KidsShowModel's
 * Result, but no bookmark flag and an extra view field. The fields have getters only, so an entry
 * cannot change once it is parsed.
 */
package com.cyravan.laddu.Model.LiveNewsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("landscape")
    @Expose
    private String landscape;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("video_type")
    @Expose
    private String videoType;
    /**
     * is_premium arrives as text, so it is read by comparing strings, not numbers.
     */
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    /**
     * view arrives as a string, so any numeric use of it needs parsing, and a missing key leaves
     * it null.
     */
    @SerializedName("view")
    @Expose
    private String view;
    /**
     * Uses the same isTitle name and getIsTitle getter as KidsShowModel's Result.
     */
    @SerializedName("is_title")
    @Expose
    private String isTitle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getView() {
        return view;
    }

    public String getIsTitle() {
        return isTitle;
    }
}
