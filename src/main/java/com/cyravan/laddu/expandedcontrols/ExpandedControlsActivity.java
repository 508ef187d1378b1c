package com.cyravan.laddu.expandedcontrols;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControlsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
