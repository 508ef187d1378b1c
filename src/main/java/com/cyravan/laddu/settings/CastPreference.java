package com.cyravan.laddu.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CastPreference extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
