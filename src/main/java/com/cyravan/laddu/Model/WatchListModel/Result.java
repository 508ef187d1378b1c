package com.cyravan.laddu.Model.WatchListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One bookmark of the user: id is the bookmark id, type the kind (1 TV episode, 2 movie, 3 sport, 5 channel, 6 news, 7 live TV, 8 kids show) and type_id the id of the bookmarked item. */
public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("tv_serial_id")
    @Expose
    private String tvSerialId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTvSerialId() {
        return tvSerialId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
