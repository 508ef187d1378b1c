package com.cyravan.laddu.Utility;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /** Shows the user has started watching, listed by TVHome's "continue watching" row. */
    public static List<com.cyravan.laddu.Model.TvShowModel.Result> continueWatchList = new ArrayList<>();
}
