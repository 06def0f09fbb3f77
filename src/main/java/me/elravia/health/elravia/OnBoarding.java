/*
 * Shows a five-page onboarding slider and leads the user to MainMenu. The page callback in
 * changeListener records current_pos and redraws the dot indicator through addDots, switching the
 * continue button to its final "Get started." look on index 4. The continue button reads
 * current_pos to advance one page, or on that last page to leave for MainMenu. The close and
 * restore buttons can also lead to MainMenu, and back must be pressed twice within TIME_INTERVAL
 * to exit.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public class OnBoarding extends AppCompatActivity {
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int TIME_INTERVAL = 2000;
    TextView[] dots;
    ImageButton closeOnboardBtn;
    SliderAdapter sliderAdapter;
    ViewPager viewPager;
    LinearLayout dotsLayout;
    Button continue_btn;
    int current_pos;
    TextView priceTxt;
    TextView cancelAnytimeTxt;
    Button restoreOnB;
    private Activity act;
    /**
     * Time of the last back press; 0 means none yet, so the first press only shows the prompt.
     */
    private long mBackPressed = 0;
    /**
     * Only when true does the restore button appear on the last page and act when clicked.
     */
    private boolean restorable = false;
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms records that time. A second press at 11500 ms satisfies
        // 10000 + 2000 > 11500 and exits, while one at 12500 ms only repeats the prompt and resets
        // the timer.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            helperUtils.showCustomMessage(getBaseContext(), "Press again to exit.");
        }

        mBackPressed = System.currentTimeMillis();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        this.act = this;

        viewPager = findViewById(R.id.slider);
        dotsLayout = findViewById(R.id.dots);
        continue_btn = findViewById(R.id.continue_btn);
        restoreOnB = findViewById(R.id.restoreOnB);
        priceTxt = findViewById(R.id.priceTxt);
        cancelAnytimeTxt = findViewById(R.id.cancelAnytimeTxt);
        closeOnboardBtn = findViewById(R.id.closeOnboardBtn);

        sliderAdapter = new me.elravia.health.elravia.SliderAdapter(this);

        viewPager.setAdapter(sliderAdapter);

        // Draws the indicator for page 0 before any page callback has run.
        addDots(0);
        viewPager.b(changeListener);

        priceTxt.setVisibility(View.INVISIBLE);
        cancelAnytimeTxt.setVisibility(View.INVISIBLE);
        closeOnboardBtn.setVisibility(View.INVISIBLE);

        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 4 is the last of the five slides, matching the five dots; only there does
                // the button leave onboarding.
                if(current_pos == 4) {
                    Intent i = new Intent(OnBoarding.this, MainMenu.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    finish();
                } else {
                    viewPager.setCurrentItem(current_pos + 1);
                }
            }
        });

        closeOnboardBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Logs that onboarding was ended before moving on; finish() removes this screen so
                // back does not return to it.
                ApplicationOnCreateCode.logFireBaseEndedOnboard();
                Intent i = new Intent(OnBoarding.this, MainMenu.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });
        restoreOnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the user as pro in memory and in shared preferences, then starts MainMenu
                // in a cleared task, which drops this activity from the back stack.
                if(restorable) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Purchase restored!");
                    helperUtils.isPro = true;
                    helperUtils.setBooleanSharedPref("isPro", true);
                    Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds all five bullet views on each call and highlights only the current one in emerald.
     * current_pos must lie in 0 to 4, or indexing the array throws.
     */
    private void addDots(int current_pos) {
        dots = new TextView[5];


        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[current_pos].setTextColor(getResources().getColor(R.color.color_emerald));

    }

    /**
     * Page callbacks: only onPageSelected does work, and the scroll callbacks are left empty.
     */
    ViewPager.j_2 changeListener = new ViewPager.j_2() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            // current_pos is updated here, so the continue button's handler sees pages the user
            // swiped to, not only ones it moved to itself.
            addDots(i);
            current_pos = i;
            // On the last page the dots are hidden and the button turns blue. Any other page
            // restores the dots and the green "Next" button and hides the close button, which also
            // undoes the last-page look after swiping back.
            if(i == 4) {
                if(restorable) {
                    restoreOnB.setVisibility(View.VISIBLE);
                }
                dotsLayout.setVisibility(View.INVISIBLE);
                continue_btn.setBackgroundResource(R.drawable.roundedblue);
                continue_btn.setText("Get started.");
            } else {
                dotsLayout.setVisibility(View.VISIBLE);
                closeOnboardBtn.setVisibility(View.INVISIBLE);
                continue_btn.setText("Next");
                continue_btn.setBackgroundResource(R.drawable.roundedgreen);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
