/*
 * One plan offered, as Gson reads it: id, name and price, all strings. Price must be parsed before
 * any arithmetic, and it is null if its key is absent.
 */
package com.cyravan.laddu.Model.SubPlanModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
