/*
 * One video item as Gson parses it: text, image and video references for the feature and its
 * trailer, flags, and category, language and year labels, each a string straight from its JSON
 * key. Only the bookmark flag has a setter, so it is the one value that can change after parsing.
 */
package com.cyravan.laddu.Model.MovieModel;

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
    @SerializedName("trailer")
    @Expose
    private String trailer;
    @SerializedName("video_url_trailer")
    @Expose
    private String videoUrlTrailer;
    /**
     * Gson matches this key exactly as written, so the string here and the getter name must stay
     * in step with the server's spelling.
     */
    @SerializedName("video_type_traile")
    @Expose
    private String videoTypeTraile;
    /**
     * Flags such as is_premium, is_bookmark and is_title are strings, not booleans, so compare
     * them as text with the constant first, so that a null field from a missing key does not
     * throw.
     */
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("is_bookmark")
    @Expose
    private String isBookmark;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("release_year")
    @Expose
    private String releaseYear;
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

    public String getTrailer() {
        return trailer;
    }

    public String getVideoUrlTrailer() {
        return videoUrlTrailer;
    }

    public String getVideoTypeTraile() {
        return videoTypeTraile;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    /**
     * Replaces the bookmark flag in place with whatever string is passed, unchecked, so every
     * holder of this object sees the new value.
     */
    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getIsTitle() {
        return isTitle;
    }
}
