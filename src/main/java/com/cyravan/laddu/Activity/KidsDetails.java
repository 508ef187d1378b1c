package com.cyravan.laddu.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KidsDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
