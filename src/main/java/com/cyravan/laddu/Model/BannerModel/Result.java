/*
 * Gson fills these fields from the JSON keys named in SerializedName. There are no setters, so the
 * values cannot change after parsing, and every value, the flag and the ids included, is a String.
 */
package com.cyravan.laddu.Model.BannerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One banner; type says what it opens: "movie" MovieDetails, "tv" TVShowDetails, for the item type_id. */
public class Result {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("landscape")
    @Expose
    private String landscape;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * BannerAdapter shows the premium tag only for the exact value "1".
     */
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    /**
     * BannerAdapter compares this value with "tv" ignoring case, and any other value, null
     * included, leads to the movie screen.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Sent as the tvs_id extra or the movie_id extra, depending on type.
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;

    public String getName() {
        return name;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
