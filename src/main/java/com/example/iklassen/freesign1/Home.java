/*
 * Shows the main menu as a list of three rows and routes each tap to another activity. Row 0 opens
 * Media only when the connectivity check finds an active, connected network. Row 1 opens ToolsMenu
 * and row 2 opens Learn. Each choice is announced with a short toast through showmymessage. Back
 * presses are counted on the activity instance, so the first one only warns and the second leaves
 * the app.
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
 * Main menu. Each row opens a screen, and the row position follows the order of menuList.
 */
public class Home extends AppCompatActivity {

    ListView simpleList;
    String myurl="";
    String[] menuList = { "Media List",  "Settings", "Learning"};
    ArrayAdapter<String> arrayAdapter;
    /**
     * Counts back presses for this activity instance only. A recreated Home starts again at zero,
     * and nothing in this class resets it after the warning.
     */
    Integer backButtonCount = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_home);

        simpleList = findViewById(R.id.MainMenu);
        // R.layout.mylist is the row layout. The adapter shows the menuList strings in array
        // order, and that order gives the positions tested in onItemClick.
        arrayAdapter = new ArrayAdapter<String>(Home.this, R.layout.mylist, menuList);
        simpleList.setAdapter(arrayAdapter);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Positions 0 to 2 match menuList, so reordering the array changes which screen
                // each row opens.
                if (i==0) {
                    // Without a connected network, Media is not started at all, because Media
                    // downloads its list as soon as it opens.
                    if(isNetworkAvailable()){
                        showmymessage("Wifi Connected");
                        startActivity(new Intent(Home.this, Media.class));
                    }else{
                        showmymessage("Wifi Not Connected Goto Settings / Device Settings");
                    }
                }
                if (i==1) {

                    showmymessage("You Selected Settings");
                    startActivity(new Intent(Home.this, ToolsMenu.class));
                }
                if (i==2) {

                    showmymessage("You Selected Learning");
                    startActivity(new Intent(Home.this, Learn.class));
                }



            }// end item click
        });

    }//end create


    // Second back press within the activity leaves to the home screen and exits
    public void onBackPressed()
    {

        if(backButtonCount>=1)
        {
            // Sends the user to the launcher first, then System.exit ends the process. NEW_TASK is
            // needed to start the launcher from here, and CLEAR_TASK starts it in a fresh task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(1);
        }
        else
        {
            Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }


    public void showmymessage(String smessage){
        Toast.makeText(Home.this, smessage, Toast.LENGTH_SHORT).show();

    }


    /**
     * Returns true only when an active network exists and reports connected. A null NetworkInfo,
     * as with no network, gives false. Any network type counts, including mobile data, even though
     * the toasts say Wifi.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
