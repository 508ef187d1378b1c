/*
 * One live TV channel as parsed by Gson, with an id, name, description, two images, the stream
 * url, the category id and name, the language name, a view string and the is_title flag. It has
 * the same url and image keys as ChannelModel's Result plus the category and language fields, but
 * no bookmark flag and no setter, so nothing changes after parsing.
 */
package com.cyravan.laddu.Model.LiveTVModel;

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
    /**
     * category_id is kept alongside category_name, so a caller can show the name and still pass
     * the id on.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("view")
    @Expose
    private String view;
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

    public String getImage() {
        return image;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getUrl() {
        return url;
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

    public String getView() {
        return view;
    }

    public String getIsTitle() {
        return isTitle;
    }
}
