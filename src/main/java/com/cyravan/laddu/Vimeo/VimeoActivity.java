package com.cyravan.laddu.Vimeo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VimeoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
