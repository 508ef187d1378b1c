package com.cyravan.laddu.Model.TvVideoModel;

/** The answer of the video lists, which no screen asks for. */
public class TvVideoModel {
}
