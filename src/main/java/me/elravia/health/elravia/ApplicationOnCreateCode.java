/*
 * Sets up app-wide state at process start and holds static helpers that send analytics events and
 * show a shared banner ad. onCreate stores the FirebaseAnalytics instance in a static field,
 * registers a remote-config callback, loads workout data and preferences into static fields of
 * helperUtils, and assigns each A/B variant. The static log methods read those helperUtils fields
 * and the MainWorkouts collections, build a Bundle and pass it with an event name to
 * mFirebaseAnalytics. Each sending method returns early while that field is null, so events
 * requested before onCreate are dropped. placeAd builds one AdView lazily and moves it into
 * whichever layout asks for it.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b4.d_2;

import c5.m_2;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.a_2;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;

// This is A customization of the application class
public class ApplicationOnCreateCode extends androidx.multidex.MultiDexApplication {
    /**
     * Set in onCreate. Every log method that sends an event checks it for null first and returns
     * without sending until it is set.
     */
    public static com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One banner shared by all callers. It is created on the first placeAd call and kept as a
     * static, so later calls only re-parent it.
     */
    public static AdView adView;

    /**
     * Application context captured in onCreate and handed to the file loaders.
     */
    private Context ctx;

    /**
     * Builds one combined label from the three onboarding variants stored by onCreate and sends it
     * as OnB_SubsDetails. It shares helperUtils.PURCHASE_LOGGED with logFireBaseJustPurchased.
     * Whichever of the two runs first while the flag is false sets it, and the other then returns
     * without sending.
     */
    public static void logFireBaseOnBoardSubbed() {
        if (helperUtils.PURCHASE_LOGGED == true)
            return;
        // The flag is set before the null check, so a call made while mFirebaseAnalytics is null
        // still uses it up.
        helperUtils.PURCHASE_LOGGED = true;
        if (mFirebaseAnalytics == null)
            return;
        String title = "";
        Bundle bundle = new Bundle(); // can also put here my own keys
        // onCreate assigns titleVariation a value from 1 to 8. Any other value leaves the title
        // empty.
        if (helperUtils.Onboard_titleVariation == 1) {
            title = title + "Special Offer!";
        }
        else if (helperUtils.Onboard_titleVariation == 2) {
            title = title + "Discounted Offer!";
        }
        else if (helperUtils.Onboard_titleVariation == 3) {
            title = title + "Limited time only";
        }else if (helperUtils.Onboard_titleVariation == 4) {
            title = title + "Promo Offer!";
        }
        else if (helperUtils.Onboard_titleVariation == 5) {
            title = title + "Unlock full access.";
        }
        else if (helperUtils.Onboard_titleVariation == 6) {
            title = title + "Your change starts now";
        }
        else if (helperUtils.Onboard_titleVariation == 7) {
            title = title + "Get unlimited access!";
        }
        else if (helperUtils.Onboard_titleVariation == 8) {
            title = title + "3x more successful";
        }
        String desc = "";
        if (helperUtils.Onboard_descVariation == 1) {
            // Only the value 1 picks this suffix. Every other value, including an unassigned 0,
            // falls to the else branch.
            desc = title + "_Start yo.";
        } else {
            desc = title + "_Log yo.";
        }
        // cta starts as desc, so a value outside 1 to 6 sends the title and description alone.
        // Example: title 2, desc 1, cta 3 gives "Discounted Offer!_Start yo._Unlock offer".
        String cta = desc;
        if (helperUtils.Onboard_ctaVariationz == 1) {
            cta = desc + "_Start Free Trial";
        }
        else if (helperUtils.Onboard_ctaVariationz == 2) {
            cta = desc + "_Try for Free";
        }
        else if (helperUtils.Onboard_ctaVariationz == 3) {
            cta = desc + "_Unlock offer";
        }
        else if (helperUtils.Onboard_ctaVariationz == 4) {
            cta = desc + "_Continue";
        }
        else if (helperUtils.Onboard_ctaVariationz == 5) {
            cta = desc + "_Redeem offer";
        }
        else if (helperUtils.Onboard_ctaVariationz == 6) {
            cta = desc + "_Redeem free week";
        }

        bundle.putString("OnB_SubsDetails", cta);
        mFirebaseAnalytics.a("OnB_SubsDetails", bundle);
    }

    /**
     * Sends the Paywall event at most once per install. The haveLoggedPayWall preference is set
     * before sending and persists across restarts, but it is only set when mFirebaseAnalytics is
     * non-null.
     */
    public static void logFireBasePayWall() {
        if (mFirebaseAnalytics == null)
            return;
        if (helperUtils.getBooleanSharedPref("haveLoggedPayWall", false)) {
            return;
        }
        helperUtils.setBooleanSharedPref("haveLoggedPayWall", true);
        Bundle bundle = new Bundle(); // can also put here my own keys

        // With no stored firstLaunchTime, the default is the current time, giving 0 minutes.
        // Example: a first launch 90 minutes ago is 5,400,000 ms, and dividing by 60,000 gives 90.
        long firstLaunchTime = helperUtils.getLongSharedPref("firstLaunchTime", System.currentTimeMillis());
        long minsSinceInstall = (System.currentTimeMillis() - firstLaunchTime) / (60 * 1000);
        bundle.putInt("Paywall_MinSinceInstall", (int) minsSinceInstall);

        mFirebaseAnalytics.a("Paywall", bundle);
    }

    public static void logFireBaseClosedOnboardingPricingPage(String sku) {
    }

    public static void logFireBaseNoPaywallEndedOnboard() {
    }
    /**
     * Sends a fixed value of "1" under a key equal to the event name; the same pattern is used by
     * the close, continue, unlock and restore events.
     */
    public static void logFireBaseGetStartedOnboard() {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("OnB_GetStartedClicked", "1");
        mFirebaseAnalytics.a("OnB_GetStartedClicked", bundle);
    }
    public static void logFireBaseOpenedOnBoardingPricingPage(String sku) {
    }
    public static void logFireBaseTappedOnboardingPricingPageContinueNoNet(String sku) {
    }
    public static void logFireBaseEndedOnboard() {
            if (mFirebaseAnalytics == null)
                return;
            Bundle bundle = new Bundle(); // can also put here my own keys
            bundle.putString("OnB_CloseClicked", "1");
            mFirebaseAnalytics.a("OnB_CloseClicked", bundle);
    }
    public static void logFireBaseOpenedOnboard() {
    }
    public static void logFireBaseEndedOnboardNoNet() {
    }

    public static void logFireBaseContinueOnboard() {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("OnB_CONTINUENULLPROD", "1");
        mFirebaseAnalytics.a("OnB_CONTINUENULLPROD", bundle);
    }
    /**
     * Sends the combined size of the two MainWorkouts collections and the minutes since install
     * under Revoke. It uses the same firstLaunchTime default as logFireBasePayWall, so a missing
     * value reports 0 minutes.
     */
    public static void logFireBaseRevokePRO() {

        if (mFirebaseAnalytics == null)
            return;
        int numWorkouts = MainWorkouts.overAll.size() + MainWorkouts.overAllWFloat.size();
        long firstLaunchTime = helperUtils.getLongSharedPref("firstLaunchTime", System.currentTimeMillis());
        long minsSinceInstall = (System.currentTimeMillis() - firstLaunchTime) / (60 * 1000);
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putInt("Revoke_WoCompleted", numWorkouts); //how many workouts completed
        bundle.putInt("Revoke_MinsSinceInstall", (int) minsSinceInstall); //how long since install time
        mFirebaseAnalytics.a("Revoke", bundle);

    }
    public static void logFireBaseCoffeeUnlock() {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("UnlockTripleSeven", "1");
        mFirebaseAnalytics.a("UnlockTripleSeven", bundle);
    }
    /**
     * Sends purchase context under UserBuy: launch count, minutes since install, completed and
     * custom workout counts, and which GetPro_DispType variant was shown.
     */
    public static void logFireBaseJustPurchased() {
        if (helperUtils.PURCHASE_LOGGED == true)
            return;
        helperUtils.PURCHASE_LOGGED = true;
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys

        bundle.putInt("UserBuy_launchCount", helperUtils.getIntSharedPref("launchCount", 0)); //how many times the app has been launched
        long firstLaunchTime = helperUtils.getLongSharedPref("firstLaunchTime", System.currentTimeMillis());
        long minsSinceInstall = (System.currentTimeMillis() - firstLaunchTime) / (60 * 1000);
        bundle.putInt("UserBuy_minSinceInstall", (int) minsSinceInstall); //how long since install time

        int totalCompletedWorkouts = MainWorkouts.overAll.size() + MainWorkouts.overAllWFloat.keySet().size();
        bundle.putInt("UserBuy_totalCompletedWorkouts", totalCompletedWorkouts);

        int totalCustomWorkouts = 0;
        // Counts workout keys that contain ".custom". For keys Push, Legs.custom and Arms.custom,
        // the count is 2.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (key.contains(".custom"))
                totalCustomWorkouts++;
        }
        bundle.putInt("UserBuy_totalCustomWorkouts", totalCustomWorkouts);

        // After onCreate, GetPro_DispType is 1 or 2. Only 1 reports LimiterShown; every other
        // value reports LimiterHidden.
        if (helperUtils.GetPro_DispType == 1) {
            bundle.putString("UserBuy_limiterVisibility", "LimiterShown");
        } else {
            bundle.putString("UserBuy_limiterVisibility", "LimiterHidden");
        }

        mFirebaseAnalytics.a("UserBuy", bundle);
    }

    /**
     * Uses the same offer_daysInactive key as logFireBaseBackInAppFromInactiveNotification but a
     * different event name.
     */
    public static void logFireBaseTriggerInactiveNotification(int inactiveDays) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putInt("offer_daysInactive",inactiveDays);
        mFirebaseAnalytics.a("LTOFFER_NotifSent", bundle);
    }

    public static void logFireBaseBackInAppFromInactiveNotification(int inactiveDays) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putInt("offer_daysInactive",inactiveDays);
        mFirebaseAnalytics.a("LTOFFER_NotifClicked", bundle);
    }
    public static void logFireBaseRestoredFromBuyPro() {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("RestoredPurchase", "1");
        mFirebaseAnalytics.a("RestoredPurchase", bundle);
    }

    /**
     * The caller's string is sent unchanged as OfferType.
     */
    public static void logFireBaseGoProOfferType(String offSpatterPage) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("OfferType", offSpatterPage);
        mFirebaseAnalytics.a("GoPro_OfferType", bundle);
    }
    /**
     * Packs the workout into one underscore-separated WCDetails string. completed, isMetric and
     * calLost are boxed types that get unboxed here, so passing null for any of them throws
     * NullPointerException.
     */
    public static void logFireBaseWorkoutComplete(String workoutName, int duration, int numExercises, Double userWeight, Boolean isMetric, Boolean completed, int numSets, Double calLost, float totalVolume, String workoutTag, String channel) {
        if (mFirebaseAnalytics == null)
            return;
        // The running total adds the sizes of the two MainWorkouts collections as they stand at
        // call time.
        int numWorkouts = MainWorkouts.overAll.size() + MainWorkouts.overAllWFloat.size();
        String numWorkoutsString = Integer.toString(numWorkouts);

        Bundle bundle = new Bundle(); // can also put here my own keys
        String status = "P";
        if (!completed) {
            status = "F";
        }
        String units = "LB";

        if (isMetric){
            units = "KG";
        }
        // Math.round returns a long, which is narrowed to int; 245.6 becomes 246.
        int callrounded = (int) Math.round(calLost);

        // ".custom" in the name is shortened to ".cm", and duration is divided by 60 with integer
        // division. Example: Legs.custom, 1830, 5 exercises, 15 sets, metric, 246 cal, 12
        // workouts, tag T and not completed gives Legs.cm_30Min_5E_15S_ then the weight text from
        // round0toString, then KG_246cal_12_T-F.
        bundle.putString("WCDetails", workoutName.replace(".custom", ".cm") +
                "_" + duration/60 + "Min" +
                "_" + numExercises + "E" +
                "_" + numSets + "S" +
                "_" + helperUtils.round0toString(userWeight) + units +
                "_" + callrounded + "cal" +
                "_" + numWorkoutsString + "" +
                "_" + workoutTag + "-" + status);

        mFirebaseAnalytics.a("WComplete", bundle);
    }

    public static void logFireBaseAddedCustomWorkoutEvent(String name) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("WAdded_Name", name);
        mFirebaseAnalytics.a("WAdded", bundle);
    }
    public static void logFireBaseAddExerciseLimitReached(String workoutName, int numExercises) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("ELimit_WName", workoutName);
        mFirebaseAnalytics.a("ELimit", bundle);
    }
    /**
     * A null setStyle is sent as NONE. The other strings are sent exactly as passed.
     */
    public static void logFireBaseAddExercise(String workoutName, String exerciseName, int repCount, String repsStr,
                                              String weightStr, String setStyle) {
        if (mFirebaseAnalytics == null)
            return;
        if (setStyle == null) {
            setStyle = "NONE";
        }
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("EAdded_WName", workoutName);
        bundle.putString("EAdded_EName", exerciseName);
        bundle.putString("EAdded_RepString", repsStr);
        bundle.putString("EAdded_WeightString", weightStr);
        bundle.putString("EAdded_SS", setStyle);
        mFirebaseAnalytics.a("EAdded", bundle);
    }
    /**
     * Sends both names in one value; renaming Bench to Chest gives Bench->Chest.
     */
    public static void logFireBaseRenamedCustomWorkoutEvent(String from, String to) {
        if (mFirebaseAnalytics == null)
            return;
        Bundle bundle = new Bundle(); // can also put here my own keys
        bundle.putString("WRenamed_Name", from + "->"+to);
        mFirebaseAnalytics.a("WRenamed", bundle);
    }

    /**
     * Runs once per process before any activity starts. The steps fill static fields that the log
     * methods and other screens read.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ctx = getApplicationContext();
        // Stored first, so the static log methods stop returning early from this point on.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        final a_2 mFirebaseRemoteConfig = a_2.j();
        m_2 configSettings = new m_2.b_2()
                .d(3600)
                .c();

        mFirebaseRemoteConfig.r(configSettings);

        // The callback runs only when the task returned by h completes. It updates
        // helperUtils.isInSubscriptionMode only when task.m() returns true; otherwise the field
        // keeps its prior value.
        mFirebaseRemoteConfig.h().b(new d_2<Boolean>() {
            @Override
            public void onComplete(b4.i_2<Boolean> task) {
                if (task.m()) {
                    helperUtils.isInSubscriptionMode = mFirebaseRemoteConfig.i("isInSubscriptionMode");
                }
            }
        });



        // The four file loaders run before setupSharedPrefs. Every shared-pref read and write in
        // this method comes after setupSharedPrefs.
        helperUtils.getWorkoutsMapFromFile(ctx);
        helperUtils.getOverallDataFromFile(ctx);
        helperUtils.getOverallDataWFloatFromFile(ctx);
        helperUtils.getCalLostFromFile(ctx);

        helperUtils.setupSharedPrefs(getApplicationContext());
        Boolean isMetric = true;
        try {
            // Only the ISO3 codes USA and MMR map to non-metric. getISO3Country throws
            // MissingResourceException when no three-letter code exists, and that case falls back
            // to metric.
            isMetric = Locale.getDefault().getISO3Country().equalsIgnoreCase("usa") || Locale.getDefault().getISO3Country().equalsIgnoreCase("mmr") ? false : true;
        } catch (MissingResourceException e) {
            isMetric = true;
        }
        // A saved isMetric value takes precedence; the locale result is used only as the default
        // when nothing is stored.
        helperUtils.isMetric = helperUtils.getBooleanSharedPref("isMetric", isMetric);
        helperUtils.isVibrate = helperUtils.getBooleanSharedPref("isVibrate", true);
        // These defaults apply only until the user saves a value, because each read returns the
        // stored value when one exists.
        helperUtils.restTimeBetweenSets = helperUtils.getIntSharedPref("restTimeBetweenSets", 60);
        helperUtils.restTimeBetweenExercises = helperUtils.getIntSharedPref("restTimeBetweenExercises", 120);
        helperUtils.weightIncrement = helperUtils.getFloatSharedPref("weightIncrement", 1f);
        helperUtils.promotext = helperUtils.getStringSharedPref("promotext", "");

        helperUtils.monAlarm = helperUtils.getBooleanSharedPref("monAlarm", false);
        helperUtils.tueAlarm = helperUtils.getBooleanSharedPref("tueAlarm", false);
        helperUtils.wedAlarm = helperUtils.getBooleanSharedPref("wedAlarm", false);
        helperUtils.thuAlarm = helperUtils.getBooleanSharedPref("thuAlarm", false);
        helperUtils.friAlarm = helperUtils.getBooleanSharedPref("friAlarm", false);
        helperUtils.satAlarm = helperUtils.getBooleanSharedPref("satAlarm", false);
        helperUtils.sunAlarm = helperUtils.getBooleanSharedPref("sunAlarm", false);
        helperUtils.alarmType = helperUtils.getIntSharedPref("alarmType", 0);
        // Reminder defaults are no weekdays enabled, hour 6, minute 0 and AM.
        helperUtils.hour = helperUtils.getIntSharedPref("hour", 6);
        helperUtils.minute = helperUtils.getIntSharedPref("minute", 0);
        helperUtils.isAm = helperUtils.getBooleanSharedPref("isAm", true);

        helperUtils.isPro = helperUtils.getBooleanSharedPref("isPro", false);

        // Each A/B variant is picked at random once and then kept in shared prefs
        helperUtils.GetPro_DispType = helperUtils.getIntSharedPref("GetPro_DispType", 0);
        // 0 means unassigned. nextInt(2)+1 gives 1 or 2 and never 0, so the draw happens only when
        // no value is stored yet. The same scheme is used for every variant below.
        if (helperUtils.GetPro_DispType ==0) {
            Random r = new Random();
            int newP = r.nextInt(2) + 1;
            helperUtils.setIntSharedPref("GetPro_DispType", newP);
            helperUtils.GetPro_DispType =newP;
        }
        helperUtils.Onboard_CTAType = helperUtils.getIntSharedPref("Onboard_CTAType", 0);
        if (helperUtils.Onboard_CTAType ==0) {
            Random r = new Random();
            // Gives 1 to 4.
            int newP = r.nextInt(4) + 1;
            helperUtils.setIntSharedPref("Onboard_CTAType", newP);
            helperUtils.Onboard_CTAType =newP;
        }
        helperUtils.Onboard_monthlyHidden = helperUtils.getIntSharedPref("Onboard_monthlyHidden", 0);
        if (helperUtils.Onboard_monthlyHidden ==0) {
            Random r = new Random();
            // Gives 1 or 2.
            int newP = r.nextInt(2) + 1;
            helperUtils.setIntSharedPref("Onboard_monthlyHidden", newP);
            helperUtils.Onboard_monthlyHidden =newP;
        }

        helperUtils.Onboard_titleVariation = helperUtils.getIntSharedPref("Onboard_titleVariation", 0);
        if (helperUtils.Onboard_titleVariation ==0) {
            Random r = new Random();
            // Gives 1 to 8, matching the eight titles in logFireBaseOnBoardSubbed.
            int newP = r.nextInt(8) + 1;
            helperUtils.setIntSharedPref("Onboard_titleVariation", newP);
            helperUtils.Onboard_titleVariation =newP;
        }
        helperUtils.Onboard_descVariation = helperUtils.getIntSharedPref("Onboard_descVariation", 0);
        if (helperUtils.Onboard_descVariation ==0) {
            Random r = new Random();
            // Gives 1 or 2. logFireBaseOnBoardSubbed handles this as 1 versus everything else.
            int newP = r.nextInt(2) + 1;
            helperUtils.setIntSharedPref("Onboard_descVariation", newP);
            helperUtils.Onboard_descVariation =newP;
        }
        helperUtils.Onboard_ctaVariationz = helperUtils.getIntSharedPref("Onboard_ctaVariationz", 0);
        if (helperUtils.Onboard_ctaVariationz ==0) {
            Random r = new Random();
            // Gives 1 to 6, matching the six CTA suffixes in logFireBaseOnBoardSubbed.
            int newP = r.nextInt(6) + 1;
            helperUtils.setIntSharedPref("Onboard_ctaVariationz", newP);
            helperUtils.Onboard_ctaVariationz =newP;
        }

        helperUtils.pricingPageSelection = helperUtils.getIntSharedPref("pricingPageSelection", 0);
        if (helperUtils.pricingPageSelection ==0) {
            Random r = new Random();
            // Gives 1 to 6.
            int newP = r.nextInt(6) + 1;
            helperUtils.setIntSharedPref("pricingPageSelection", newP);
            helperUtils.pricingPageSelection =newP;
        }

    }

    /**
     * Creates the shared banner on first use, then moves it into wrapperLayout. The view is the
     * same object on every call, so it appears only in the most recent layout.
     */
    public void placeAd(LinearLayout wrapperLayout) {
        if (adView == null ) {
            // Consent is set to non-personalized before the first ad request is made.
            ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);

            MobileAds.initialize(this, initializationStatus -> {
            });
            // Built with the application context, so the static view holds no activity.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
            List<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.add("TEST_DEVICE_ID_PLACEHOLDER");
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();
            MobileAds.setRequestConfiguration(configuration);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad is requested only here. Later placeAd calls reuse the loaded view without a
            // new request.
            adView.loadAd(adRequest);

        }
        // A view can have only one parent, and addView throws IllegalStateException otherwise. The
        // banner is therefore detached from the layout that last showed it.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        wrapperLayout.addView(adView);
    }
}
