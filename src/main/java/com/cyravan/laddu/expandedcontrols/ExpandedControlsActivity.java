package com.cyravan.laddu.expandedcontrols;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.R;

/** The controls of what plays on a cast device. No cast device is found here, so it says that. */
public class ExpandedControlsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txt_no_device = new TextView(this);
        txt_no_device.setText(R.string.no_cast_device);
        setContentView(txt_no_device);
    }
}
