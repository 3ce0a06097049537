/*
 * Shows a splash image that fades in, then opens Home after a five-second countdown, or at once
 * when GoStartApp is triggered from the layout. The timer is cancelled in onStop and started again
 * in onRestart. The back key sends the user to the launcher.
 */
package com.example.iklassen.freesign1;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

public class Splash extends AppCompatActivity {

    /**
     * Shared by onCreate, onStop, onRestart and GoStartApp, so each of them starts or cancels the
     * same countdown.
     */
    private CountDownTimer timer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        setContentView(R.layout.activity_splash);
        ImageView ivAnimation = findViewById(R.id.imageView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        ivAnimation.startAnimation(animation);

        // Opens the home screen after five seconds
        timer = new CountDownTimer(5000, 1000) {

            // Called about every 1000 ms, but it does nothing. Only onFinish acts.
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                showmymessage("Start The App");
                // Splash is not finished here, so it stays on the back stack under Home.
                startActivity(new Intent(Splash.this, Home.class));

            }
        }.start();

    }//end create

    // The timer stops while the screen is away and counts five seconds again when it comes back
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    protected void onRestart() {
        super.onRestart();
        timer.start();
    }

    /**
     * Stops the timer, so Home is opened once.
     */
    public void GoStartApp(View view){
        timer.cancel();
        showmymessage("Start The App");
        startActivity(new Intent(this, Home.class));
    }

    public void onBackPressed() {
        showmymessage("Backup Pressed");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the launcher without finishing Splash, so the app stays in the background.
        startActivity(intent);

    }

    public void showmymessage(String smessage){
        Toast.makeText(Splash.this, smessage, Toast.LENGTH_SHORT).show();
    }

}//end main
