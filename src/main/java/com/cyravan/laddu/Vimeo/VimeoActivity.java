package com.cyravan.laddu.Vimeo;

import com.cyravan.laddu.YouTube.YoutubePlayer;

/** Plays a Vimeo video as YoutubePlayer does: the page of the "url" extra in a WebView. */
public class VimeoActivity extends YoutubePlayer {
}
