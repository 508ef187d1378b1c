/*
 * One channel as parsed by Gson, with an id, name, description, two images (image and landscape),
 * the url and two string flags. PopularChannelAdapter shows the name and the landscape image,
 * hides the title area unless is_title is "1", and passes id to its click listener.
 */
package com.cyravan.laddu.Model.ChannelModel;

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
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("landscape")
    @Expose
    private String landscape;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("is_title")
    @Expose
    private String is_title;
    @SerializedName("is_bookmark")
    @Expose
    private String isBookmark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_title() {
        return is_title;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    /**
     * This is the only setter in the class, so isBookmark is the one value that can change after
     * parsing.
     */
    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }
}
