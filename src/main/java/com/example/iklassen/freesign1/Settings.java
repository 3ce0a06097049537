/*
 * Lets the user edit the media list address that Media reads from the mySettings preferences under
 * medialisturl. The field starts with the saved address. It can be filled by pasting from the
 * clipboard, by the demo button, or by clickget, which turns a short code into a file address and
 * puts that file's last line in the field. Nothing is stored until clicksave writes the field
 * text. Cancel and back close the screen without saving.
 */
package com.example.iklassen.freesign1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity {
    TextView myurledit;
    TextView myurltext;
    TextView codeinfotext;
    TextView mycode;
    Button pastebut;
    /**
     * Holds the last line from the most recent fetch. It is not reset between fetches.
     */
    String mediaListUrl="";
    /**
     * Address built by clickget and read by the thread that GetCSV starts.
     */
    String myurlstr;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("Setup");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_settings);
        myurledit = findViewById(R.id.editurl);
        myurltext = findViewById(R.id.textpathmsg);
        codeinfotext = findViewById(R.id.codeinfo);
        mycode = findViewById(R.id.editcode);
        SharedPreferences sharedPref = getSharedPreferences("mySettings", MODE_PRIVATE);
        // Null when nothing has been saved yet, as before Media first runs, and the field then
        // shows empty.
        String savedValue = sharedPref.getString("medialisturl",null);
        myurledit.setText(savedValue);
        myurltext.setText("PATH TO CSV FILE");

    }//end oncreate

    public void clickpaste(View view){

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Checks to see if the clipboard has a paste item
        if (clipboard.hasPrimaryClip()) {
            // Only the first item of the clip is used.
            ClipData item = clipboard.getPrimaryClip();
            CharSequence pasteData = item.getItemAt(0).getText();
            myurledit.setText(pasteData);
            Toast.makeText(getApplicationContext(), "Text Pasted",Toast.LENGTH_SHORT).show();
        }



    }

    // Builds the list file URL from the entered code and fetches it
    public void clickget(View view){


        if (isNetworkAvailable()) {
            String code=mycode.getText().toString();
            // For the code "demo" this gives .../csvtool/data/demo.dat. The code is inserted
            // exactly as typed, without trimming or encoding.
            myurlstr = "https://media-host.example/csvtool/data/"+ code +".dat";
            // GetCSV returns at once and fills the field later, so the toast below can appear
            // before the result.
            GetCSV();
            showmessage("Get clicked");
        } else {
            showmessage("Wifi Not Connected Goto Settings / Device Settings");
        }
    }

    // The last line of the fetched file becomes the media list URL
    public void GetCSV() {

        // The download runs on a new thread, and the text field is updated through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                // do time-consuming work here
                final List<String> addressList = getTextFromWeb(myurlstr);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // do UI work here
                        if (addressList == null) {
                            // A failed fetch leaves the field unchanged.
                            return;
                        }
                        int lc_addresses=addressList.size();
                        // Only the last line is kept. A file with the lines "a" and "b" puts "b"
                        // in the field. An empty file leaves mediaListUrl as it was from the previous
                        // fetch.
                        for (int ii=0;ii<lc_addresses;ii++) {
                            mediaListUrl=addressList.get(ii);
                        }
                        myurledit.setText(mediaListUrl);
                    }//end run 22
                });//end run 11
            }//end run 0
        }).start();
    }//end get csv

    public void clicktrydemo(View view){
        // Only sets the field. The address is stored only if the user then taps save.
        myurledit.setText("https://media-host.example/csvtool/data/demo.dat");
        showmessage("Demo URL clicked");
    }

    public void clickcancel(View view){
        showmessage("Cancel Changes");
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void clicksave(View view){
        SharedPreferences prefs = this.getSharedPreferences("mySettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Saves whatever text is in the field, including an empty string, under the key Media
        // reads the next time it opens.
        editor.putString("medialisturl", myurledit.getText().toString());
        // commit writes synchronously, so the value is stored before finish closes the screen.
        editor.commit();
        showmessage("Saved");
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void onBackPressed() {
        // Same as cancel without the toast: any edits in the field are dropped.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public List<String> getTextFromWeb(String address){
        List<String> textList = new ArrayList<String>();
        String line;
        try {
            URLConnection feedUrl = new URL(address).openConnection();
            InputStream is = feedUrl.getInputStream();
            try {
                BufferedReader buffReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                while ((line = buffReader.readLine()) != null) {
                    textList.add(line);
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches every exception and returns null, so GetCSV can tell a failure from an empty
            // file.
            return null;
        }

        return textList;
    }

    /**
     * Returns true only for an active network that reports connected, of any type.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public void showmessage(String rmessage){
        Toast.makeText(Settings.this, rmessage,Toast.LENGTH_LONG).show();

    }

}//end main
