/*
 * Shows the videos saved on the device in a two-column grid, or an empty-state image when there
 * are none. The list is read from Hawk storage under the key "my_downloads_list" and copied into
 * downloadItemArrayList. The adapter calls back into remove_item and play with an item position
 * passed as a string, so that list must match what the adapter was built with. remove_item drops
 * the entry from storage, deletes the file and reloads the grid. A bottom sheet's delete action
 * sends remove_watchlist and then reloads the grid as well.
 */
package com.cyravan.laddu.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Adapter.DownloadListAdapter;
import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.DownloadItem;
import com.cyravan.laddu.Model.DownloadModel.Result;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadHome extends Fragment implements Watchinter {

    RecyclerView rvDownload;

    DownloadListAdapter downloadListAdapter;

    /**
     * Request parameters built by Utils.GetMap in init and sent with remove_watchlist.
     */
    Map<String, String> map;
    List<Result> DownloadList;

    PrefManager prefManager;
    ProgressDialog progressDialog;
    ImageView ly_no_record;
    LinearLayout bottom_sheet;
    TextView txt_delete, txt_tite;
    Button btn_close;
    /**
     * Item id passed to remove_watchlist when the bottom sheet's delete text is tapped.
     */
    String w_id;

    /**
     * In-memory copy of the stored downloads; adapter positions index into this list, so it is
     * refilled in place rather than replaced.
     */
    private List<DownloadItem> downloadItemArrayList = new ArrayList<>();


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloadfragment, container, false);

        // init must run before getdownloadlist and the listeners below, because they use the views
        // and progressDialog that init assigns.
        PrefManager.forceRTLIfSupported(getActivity().getWindow(), getActivity());
        init(view);
        getdownloadlist();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom_sheet.setVisibility(View.GONE);
            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                // On any response the dialog is dismissed, the sheet hidden and the grid reloaded;
                // the message toast appears only for HTTP 200. On failure the sheet stays open and
                // only the error text is shown.
                BaseURL.getVideoAPI().remove_watchlist(map, w_id).enqueue(new Callback<SuccessModel>() {
                    @Override
                    public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                        Log.e("response", response.body() + "");
                        progressDialog.dismiss();
                        bottom_sheet.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            Toast.makeText(getActivity(), response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                        getdownloadlist();
                    }

                    @Override
                    public void onFailure(Call<SuccessModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), t.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        return view;
    }

    private void init(View view) {
        // Any exception is logged and swallowed, so a failed lookup leaves the later fields null.
        try {
            prefManager = new PrefManager(getActivity());
            map = Utils.GetMap(getActivity());

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            rvDownload = (RecyclerView) view.findViewById(R.id.rvDownload);
            ly_no_record = (ImageView) view.findViewById(R.id.ly_no_record);

            //Bottomsheet
            bottom_sheet = (LinearLayout) view.findViewById(R.id.bottom_sheet);
            txt_tite = (TextView) view.findViewById(R.id.txt_tite);
            txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            btn_close = (Button) view.findViewById(R.id.btn_close);
        } catch (Exception e) {
            Log.e("init", "Exception => " + e);
        }
    }


    private void getdownloadlist() {
        // Cleared first so that repeated calls, such as after a removal, do not append duplicates.
        downloadItemArrayList.clear();
        // Hawk gives null when the key has never been written, which is treated as an empty list.
        List<DownloadItem> my_downloads_list = Hawk.get("my_downloads_list");
        if (my_downloads_list == null) {
            my_downloads_list = new ArrayList<DownloadItem>();
        }
        Log.e("my_downloads_list", my_downloads_list + "");
        if (my_downloads_list.size() > 0) {
            for (int i = 0; i < my_downloads_list.size(); i++) {
                downloadItemArrayList.add(my_downloads_list.get(i));
            }
        }
        Log.e("my_downloads_list", my_downloads_list + "");

        if (downloadItemArrayList.size() > 0) {
            // A new adapter is built on every load with the "episode" type and this fragment as
            // callback, so positions always refer to the freshly filled list.
            downloadListAdapter = new DownloadListAdapter(getActivity(), downloadItemArrayList, "episode", this);
            rvDownload.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvDownload.setItemAnimator(new DefaultItemAnimator());
            rvDownload.setAdapter(downloadListAdapter);
            downloadListAdapter.notifyDataSetChanged();
            rvDownload.setVisibility(View.VISIBLE);
            ly_no_record.setVisibility(View.GONE);
        } else {
            rvDownload.setVisibility(View.GONE);
            ly_no_record.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void remove_item(final String pos) {
        // pos is a string index into downloadItemArrayList; for example "1" selects the second
        // card, whose id is then matched against each stored entry.
        List<DownloadItem> my_downloads_list = Hawk.get("my_downloads_list");
        if (my_downloads_list == null) {
            my_downloads_list = new ArrayList<DownloadItem>();
        }
        for (int i = 0; i < my_downloads_list.size(); i++) {
            if (my_downloads_list.get(i).getId().equals(downloadItemArrayList.get(Integer.parseInt(pos)).getId())) {
                String path = downloadItemArrayList.get(Integer.parseInt(pos)).getPath();
                my_downloads_list.remove(my_downloads_list.get(i));
                // Storage is rewritten before the file is touched, so the entry disappears from
                // the list even if deleting the file fails.
                Hawk.put("my_downloads_list", my_downloads_list);
                File fileToDelete = new File(path);
                if (fileToDelete.exists()) {
                    try {
                        // The file is first deleted through the content resolver using a
                        // FileProvider URI with the authority packageName + ".provider". Errors
                        // are only logged, and File.delete below runs as a second attempt.
                        Uri downloaded_Uri = FileProvider.getUriForFile(getActivity(),
                                getActivity().getApplicationContext().getPackageName() + ".provider", fileToDelete);
                        int fdelete = getActivity().getContentResolver().delete(downloaded_Uri, null, null);
                        Log.e("deletefile", fdelete + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.getMessage() + "");
                    }

                    fileToDelete.delete();
                }
            }
        }
        // Reloading rebuilds the adapter from storage so the removed card vanishes.
        getdownloadlist();


    }

    @Override
    public void play(String pos) {
        // pos must be a numeric index; a non-numeric string throws NumberFormatException here.
        int positions = Integer.parseInt(pos);
        Log.e("pos", "" + positions);
        Intent intent_details = new Intent(getActivity(), PlayerActivity.class);
        // The id extra comes from getElement and url is the local file path. type is always
        // "video/mp4", and the title is sent as both title and subtitle.
        intent_details.putExtra("id", downloadItemArrayList.get(positions).getElement() + "");
        intent_details.putExtra("url", downloadItemArrayList.get(positions).getPath());
        intent_details.putExtra("type", "video/mp4");
        intent_details.putExtra("vType", downloadItemArrayList.get(positions).getType());
        intent_details.putExtra("image", downloadItemArrayList.get(positions).getImage());
        intent_details.putExtra("title", downloadItemArrayList.get(positions).getTitle());
        intent_details.putExtra("subtitle", downloadItemArrayList.get(positions).getTitle());
        startActivity(intent_details);
    }
}
