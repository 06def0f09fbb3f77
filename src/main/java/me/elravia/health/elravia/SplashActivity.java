/*
 * Picks the first real screen at launch. When the launchCount value read through helperUtils is 0
 * (also its default), it opens MainMenu if the current time is before a fixed cut-off and
 * OnBoarding from then on. Any other launchCount opens MainMenu directly. Each branch that starts
 * an activity also finishes this one, so it leaves the back stack.
 */
package me.elravia.health.elravia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (helperUtils.getIntSharedPref("launchCount", 0) == 0) {
            // The pattern has no time zone, so the cut-off is midnight of that day in the device's
            // default zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date cutOff;
            try {
                cutOff = sdf.parse("2024-09-06");
                if (System.currentTimeMillis() < cutOff.getTime()) {
                    Intent intent = new Intent(SplashActivity.this, MainMenu.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SplashActivity.this.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, OnBoarding.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SplashActivity.this.startActivity(intent);
                    finish();
                }
            } catch (ParseException e) {
            }
        } else {
            Intent intent = new Intent(SplashActivity.this, MainMenu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SplashActivity.this.startActivity(intent);
            finish();
        }
    }
}
