package com.cyravan.laddu.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.R;

/** The cast settings. No cast device is found here, so there is nothing to set and it says that. */
public class CastPreference extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txt_no_device = new TextView(this);
        txt_no_device.setText(R.string.no_cast_device);
        setContentView(txt_no_device);
    }
}
