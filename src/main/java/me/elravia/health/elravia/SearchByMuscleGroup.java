package me.elravia.health.elravia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Exercises screen of the menu: one button per muscle group screen and one for the search over
 * all exercises.
 */
public class SearchByMuscleGroup extends androidx.appcompat.app.AppCompatActivity {
    /**
     * groupBtnIds and groupClasses are parallel: the button at index i opens groupClasses[i].
     */
    private final int[] groupBtnIds = {R.id.abGroupBtn, R.id.backGroupBtn, R.id.bicepGroupBtn,
            R.id.calvesGroupBtn, R.id.chestGroupBtn, R.id.forearmGroupBtn, R.id.glutesGroupBtn,
            R.id.hamstringGroupBtn, R.id.latsGroupBtn, R.id.neckGroupBtn, R.id.quadGroupBtn,
            R.id.shoulderGroupBtn, R.id.trapGroupBtn, R.id.tricepGroupBtn, R.id.allExercisesBtn};
    private final Class[] groupClasses = {AbGroup.class, BackGroup.class, BicepGroup.class,
            CalvesGroup.class, ChestGroup.class, ForearmGroup.class, GlutesGroup.class,
            HamstringGroup.class, LatsGroup.class, NeckGroup.class, QuadGroup.class,
            ShoulderGroup.class, TrapGroup.class, TricepGroup.class, AllExercises.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts hold every button of groupBtnIds and the menu; the free one also holds
        // adViewParentLayout and getProMenuBtn.
        if (helperUtils.isPro) {
            setContentView(R.layout.searchbymusclegrouppro);
        } else {
            setContentView(R.layout.searchbymusclegroupfree);
        }

        for (int i = 0; i < groupBtnIds.length; i++) {
            final Class target = groupClasses[i];
            Button groupBtn = findViewById(groupBtnIds[i]);
            groupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), target);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout l = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(l);
        }
    }
}
