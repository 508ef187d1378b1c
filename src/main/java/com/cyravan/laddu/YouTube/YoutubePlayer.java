package com.cyravan.laddu.YouTube;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class YoutubePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
