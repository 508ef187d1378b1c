package com.cyravan.laddu.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ToastService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
