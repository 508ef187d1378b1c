package com.cyravan.laddu.DailyMotion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DailyMotionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
