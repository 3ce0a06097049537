/*
 * Shows a three-row tools menu. Row 0 only reports whether a connected network exists. Row 1 opens
 * the device's system settings. Row 2 opens the app's own Settings screen for the media list
 * address. Each row shows a toast first.
 */
package com.example.iklassen.freesign1;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Tools menu. The row position follows the order of menuList.
 */
public class ToolsMenu extends AppCompatActivity {

    ListView simpleList;
    /**
     * The order of this array fixes the positions tested in onItemClick.
     */
    String[] menuList = { "Check Wifi",  "Device Settings", "Setup CSV"};
    ArrayAdapter<String> arrayAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        setContentView(R.layout.activity_tools_menu);
        simpleList = findViewById(R.id.Toolmenu);
        arrayAdapter = new ArrayAdapter<String>(ToolsMenu.this, R.layout.mylist, menuList);
        simpleList.setAdapter(arrayAdapter);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                if (i==0) {
                    if(isNetworkAvailable()){
                        showmymessage("Wifi Connected");
                    }else{
                        showmymessage("Wifi Not Connected Goto Settings / Device Settings");
                    }
                }
                if (i==1) {
                    showmymessage("Device Settings");
                    // The platform Settings class is written in full because the app's own
                    // Settings activity has the same simple name. Request code 1 tags this launch.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 1);
                }
                if (i==2) {
                    showmymessage("Media List URL");
                    // This Settings is the app's own screen for editing and saving the media list
                    // address.
                    startActivity(new Intent(ToolsMenu.this, Settings.class));
                }

            }// end item click
        });



    }//end create

    /**
     * Returns true only for an active network that reports connected, of any type.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void onBackPressed() {
        showmymessage("Backup Pressed");
        // Finishes this screen, returning to the screen below it, with the slide-left animation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
    public void showmymessage(String smessage){
        Toast.makeText(ToolsMenu.this, smessage, Toast.LENGTH_SHORT).show();

    }


}//end main
