/*
 * Runs as a started service that hears DownloadManager's completion broadcast for as long as it
 * lives: onCreate builds Hawk if needed and registers the receiver, and onDestroy unregisters it.
 * Each completion moves the matching item from the Hawk list "my_downloads_temp" to
 * "my_downloads_list" and shows a success toast. A completion with no matching item, or with no
 * temp list stored, changes nothing.
 */
package com.cyravan.laddu.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.cyravan.laddu.Model.DownloadItem;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Finishes the downloads TVShowDetails starts: when DownloadManager reports one complete, its item moves
 * from Hawk "my_downloads_temp" to "my_downloads_list" (which the Downloads tab lists) and a toast says so.
 */
public class ToastService extends Service {

    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the broadcast carries no id, -1 is used, so only an item whose stored id is
            // also -1 could match.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            List<DownloadItem> tempDownloadItems = Hawk.get("my_downloads_temp");
            if (tempDownloadItems == null) {
                return;
            }
            // Only the first item with this download id is moved. The return right after remove(i)
            // means the shifted indexes are never used.
            for (int i = 0; i < tempDownloadItems.size(); i++) {
                DownloadItem item = tempDownloadItems.get(i);
                if (item.getDownloadId() == downloadId) {
                    List<DownloadItem> my_downloads_list = Hawk.get("my_downloads_list");
                    if (my_downloads_list == null) {
                        my_downloads_list = new ArrayList<>();
                    }
                    my_downloads_list.add(item);
                    tempDownloadItems.remove(i);
                    // Both lists are written back, so once both puts finish the item is in the
                    // finished list and gone from the temp list.
                    Hawk.put("my_downloads_list", my_downloads_list);
                    Hawk.put("my_downloads_temp", tempDownloadItems);
                    Log.e("download complete", "" + item.getTitle());
                    Toasty.success(context, item.getTitle() + " downloaded", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver reads Hawk, so Hawk must be built before registering. The check leaves an
        // init done elsewhere in the app in place.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // the download provider is another app, so the receiver must hear it
            registerReceiver(onComplete, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(onComplete, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(onComplete);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
