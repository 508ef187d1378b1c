package com.cyravan.laddu.DailyMotion;

import com.cyravan.laddu.YouTube.YoutubePlayer;

/** Plays a Dailymotion video as YoutubePlayer does: the page of the "url" extra in a WebView. */
public class DailyMotionActivity extends YoutubePlayer {
}
