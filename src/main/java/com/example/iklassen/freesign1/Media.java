/*
 * Downloads a media list of "title,url" rows, shows the titles in a list, and opens the tapped
 * row's link in Webview. onCreate saves a default list address in the mySettings preferences when
 * none is saved yet, reads the saved address, and starts FileExistsTask. That task checks the
 * address on a background thread. On HTTP 200 it calls GetCSV, which fetches the lines on a new
 * thread and parses them on the UI thread into titleList and medialist. Any other answer closes
 * the screen.
 */
package com.example.iklassen.freesign1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Media extends AppCompatActivity {
    ListView simpleList;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Connection used by getTextFromWeb. Each fetch overwrites it.
     */
    URLConnection feedUrl;
    URLConnection feedUrltry;
    String myurl="";
    String[] titles = {};
    /**
     * titleList holds the titles the adapter shows and medialist holds the matching links. They
     * are always added in pairs, so list position i is index i in medialist.
     */
    final List<String> titleList = new ArrayList<String>();

    /**
     * Links that the row click passes to Webview under the extra "key".
     */
    ArrayList<String> medialist = new ArrayList<String>();
    /**
     * This is the same mySettings file and medialisturl key that Settings writes when the user
     * saves.
     */
    SharedPreferences sharedPref;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_media);
        titleList.clear();
        arrayAdapter = new ArrayAdapter<String>(Media.this,
                R.layout.layout_list,
                R.id.text1,
                titleList);
        simpleList = findViewById(R.id.Medialist);
        simpleList.setAdapter(null);
        simpleList.setAdapter(arrayAdapter);
        titleList.clear();

        myurl = "https://media-host.example/csvtool/data/demo.dat";

        //try our saved media list
        sharedPref = getSharedPreferences("mySettings", MODE_PRIVATE);
        // Runs only when the key is missing. It saves the default address so that getString below
        // finds it, and commit writes the value before that read.
        if (!sharedPref .contains("medialisturl")){
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("medialisturl", myurl);
            editor.commit();
            showmymessage("Using Default Media List");
        }

        // From here on, myurl is whatever Settings last saved, which may differ from the default
        // above.
        myurl=sharedPref.getString("medialisturl",null);

        // The list is downloaded only after FileExistsTask gets an HTTP 200. Otherwise the screen
        // closes.
        new FileExistsTask().execute(myurl);


        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(Media.this,Webview.class);
                // Depends on medialist and titleList having the same length and order.
                intent.putExtra("key",  medialist.get(i));
                startActivity(intent);

            }
        });

        // The lists are still empty here. Rows appear later, as GetCSV adds them and notifies the
        // adapter.
        arrayAdapter.notifyDataSetChanged();
    }//end create On Create


    // Reads "title,url" rows from the media list and fills the list view
    public void GetCSV() {
        // The download runs on a plain thread, and only the list changes go through runOnUiThread,
        // because the adapter and its backing lists are changed on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                // do time-consuming work here
                List<String> addressList = getTextFromWeb(myurl);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // do UI work here
                        if (addressList == null) {
                            // Null means the fetch failed and getTextFromWeb has already shown a
                            // toast, so the list stays as it is.
                            return;
                        }

                        int lc_addresses = addressList.size();

                        for (int ii = 0; ii < lc_addresses; ii++) {

                            String[] row = addressList.get(ii).split(",");

                            if (row.length == 2) {
                                titleList.add(row[0]);
                                // Added right after the title, so both lists keep the same length
                                // and order.
                                medialist.add(row[1]);
                                arrayAdapter.notifyDataSetChanged();
                            }//if

                        }//end for
                    }//end run 22
                });//end run 11
            }//end run 0
        }).start();
    }//end get csv


    public void onBackPressed() {
        showmymessage("Backup Pressed");
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public List<String> getTextFromWeb(String address){
        List<String> textList = new ArrayList<String>();
        String line;
        try {
            // Reads every line of the response as UTF-8 without checking the status.
            // FileExistsTask has already received a 200 for this address.
            feedUrl = new URL(address).openConnection();
            InputStream is = feedUrl.getInputStream();
            try {
                BufferedReader buffReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                while ((line = buffReader.readLine()) != null) {
                    textList.add(line);
                }
            } finally {
                // Closing in finally also runs when readLine throws. The IOException is then
                // handled by the outer catch.
                is.close();
            }
        } catch (IOException e) {
            // This runs on GetCSV's background thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    showmymessage("Error Loading Media CSV File");
                }
            });
            // Null, unlike the empty list returned for an empty file, tells GetCSV that the fetch
            // failed.
            return null;
        }
        return textList;
    }


    public void showmymessage(String smessage){
        Toast.makeText(Media.this, smessage, Toast.LENGTH_SHORT).show();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Checks that the media list file answers with HTTP 200 before loading it
    private class FileExistsTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // setFollowRedirects is static and applies to every HttpURLConnection created
                // after it in the process. With it off, a redirect answers 3xx and is treated as a
                // missing file.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(params[0]).openConnection();
                con.setRequestMethod("GET");
                try {
                    System.out.println(con.getResponseCode());
                    return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
                } finally {
                    con.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a malformed address or no network, counts as a missing
                // file.
                return false;
            }
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so it can show toasts and then either start GetCSV or close
            // the screen.
            if ( result ) {
                Toast.makeText(Media.this, "File exists!",
                        Toast.LENGTH_SHORT).show();
                GetCSV();
            } else {
                Toast.makeText(Media.this, "Error Finding CVS File",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}// end main class
