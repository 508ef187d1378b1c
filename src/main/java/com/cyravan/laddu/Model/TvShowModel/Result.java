/*
 * One show entry read by Gson: id, name, image, landscape image, category id and a title flag, all
 * strings. Constant.continueWatchList holds this same type in a static list shared across the app,
 * so entries there carry exactly these fields.
 */
package com.cyravan.laddu.Model.TvShowModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("landscape")
    @Expose
    private String landscape;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("is_title")
    @Expose
    private String is_title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIs_title() {
        return is_title;
    }
}
