/*
 * Plays one of six recorded guitar string notes when its button is tapped, while showing two
 * banner ads and an occasional full-screen ad. onCreate binds the buttons, starts both banner
 * loads and the interstitial load, and makes sure the static sound pool holds the six samples.
 * Every string tap goes through one shared tap counter: from the fourth tap on, a loaded
 * interstitial is shown instead of the note and the counter restarts. playSound turns a raw
 * resource ID into the pool's sample ID and plays it once.
 */
package com.zalmelio.guitartunerIV;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

        Button buttonE_low;
        Button buttonA;
        Button buttonD;
        Button buttonG;
        Button buttonB;
        Button buttonE_high;
        Button buttonRemoveAds;

    /**
     * Raw resource IDs of the six samples; each is both the argument to SoundPool.load and the key
     * in soundPoolMap, so playSound must be given one of these.
     */
    public static final int guitar_e_low = R.raw.guitar_e_low;
        public static final int guitar_a = R.raw.guitar_a;
        public static final int guitar_d = R.raw.guitar_d;
        public static final int guitar_g = R.raw.guitar_g;
        public static final int guitar_b = R.raw.guitar_b;
    public static final int guitar_e_high = R.raw.guitar_e_high;

        /**
         * Taps on any of the six string buttons since the last interstitial was shown; it is an
         * instance field, so it starts again at 0 when the activity is recreated.
         */
        int count = 0;
    /**
     * Static, so the pool and its loaded samples outlive one activity instance and are shared by
     * every instance.
     */
    private static SoundPool mSoundPool;
    /**
     * Raw map from resource ID to the sample ID returned by SoundPool.load; values come back as
     * Object and are unboxed in playSound.
     */
    private static HashMap soundPoolMap;

    private AdView mAdView;
    private AdView mAdViewTop;
    private InterstitialAd mInterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            buttonE_low = findViewById(R.id.buttonE_low);
            buttonA = findViewById(R.id.buttonA);
            buttonD = findViewById(R.id.buttonD);
            buttonG = findViewById(R.id.buttonG);
            buttonB = findViewById(R.id.buttonB);
            buttonE_high = findViewById(R.id.buttonE_high);
            buttonRemoveAds = findViewById(R.id.buttonRemoveAds);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        mAdViewTop = findViewById(R.id.adViewTop);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        adRequest = new AdRequest.Builder()
                .build();
        mAdViewTop.loadAd(adRequest);

        mInterstitial = new InterstitialAd( getApplicationContext() );
        mInterstitial.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );

        // The request object built for the top banner is reused for the first interstitial load.
        mInterstitial.loadAd( adRequest );
        mInterstitial.setAdListener( new AdListener() {

            // Runs after the user dismisses the interstitial; loading a new one here lets a later
            // threshold tap find an ad ready.
            public void onAdClosed() {
                mInterstitial.loadAd( new AdRequest.Builder().build() );
            }
        });

        // The samples start loading before the user taps a string, unless a recreated activity
        // finds them loaded.
        if (mSoundPool == null || soundPoolMap == null) initSounds(this);

        buttonRemoveAds.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.guitartunernoads");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store URL in whatever app handles ACTION_VIEW for it.
                startActivity(goToMarket);
            }
        });

            // Kept because inside the anonymous listeners this means the listener, not the
            // activity.
            final Context activity = this;
            buttonE_low.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    count++;
                    // Worked example: taps one to three play the note; the fourth shows the
                    // interstitial if it has loaded and resets count to 0, with no note on that
                    // tap. If no ad is ready, the note plays and count stays at 4 or more, so
                    // every later tap tries the ad again.
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                            }
                        else{
                            playSound(activity,guitar_e_low);
                        }
                    }
                    else {
                        playSound(activity,guitar_e_low);
                    }
                }
            } );

            // The five remaining handlers repeat the low E logic with their own sample and share
            // the same count.
            buttonA.setOnClickListener( new View.OnClickListener() {


                public void onClick(View v) {
                    count++;
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                        }
                        else {
                            playSound(activity,guitar_a);
                        }
                    }
                    else {
                        playSound(activity,guitar_a);
                    }
                }
            } );

            buttonD.setOnClickListener( new View.OnClickListener() {

                public void onClick(View v) {
                    count++;
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                        }
                        else {
                            playSound(activity,guitar_d);
                        }
                    }
                    else {
                        playSound(activity,guitar_d);
                    }


                }
            } );

            buttonG.setOnClickListener( new View.OnClickListener() {

                public void onClick(View v) {
                    count++;
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                        }
                        else {
                            playSound(activity, guitar_g);
                        }
                        }
                        else {
                            playSound(activity, guitar_g);
                    }
                }
            } );

            buttonB.setOnClickListener( new View.OnClickListener() {

                public void onClick(View v) {
                    count++;
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                        }
                        else {
                            playSound(activity, guitar_b);
                    }
                }
                    else {
                        playSound(activity, guitar_b);
                    }
                }
            } );

            buttonE_high.setOnClickListener( new View.OnClickListener() {

                public void onClick(View v) {
                    count++;
                    if (count >= 4) {
                        if (mInterstitial.isLoaded()) {
                            mInterstitial.show();
                            count = 0;
                        }
                        else {
                            playSound(activity, guitar_e_high);
                    }
                }
                    else {
                            playSound(activity, guitar_e_high);
                    }
                }
            } );


    }

    /**
     * Builds a new pool and starts loading all six samples, replacing any earlier pool and map;
     * load returns a sample ID right away while decoding continues, so a play issued before
     * decoding ends may be silent.
     */
    public static void initSounds(Context context) {
        // From API 21 the Builder is used; below that the older constructor takes the music stream
        // type and quality 1.
        if (Build.VERSION.SDK_INT >= 21) {

            // At most 10 streams play at once; a further play past that limit has to displace a
            // stream.
            mSoundPool = new SoundPool.Builder().setMaxStreams(10).build();

        } else {

            mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);

        }

        // Create a HashMap to store the sounds
        soundPoolMap = new HashMap(6);
        // Key is the resource ID, value the pool's sample ID; all six load with priority 1.
        soundPoolMap.put(guitar_e_low, mSoundPool.load(context, guitar_e_low, 1));
        soundPoolMap.put(guitar_a, mSoundPool.load(context, guitar_a, 1));
        soundPoolMap.put(guitar_d, mSoundPool.load(context, guitar_d, 1));
        soundPoolMap.put(guitar_g, mSoundPool.load(context, guitar_g, 1));
        soundPoolMap.put(guitar_b, mSoundPool.load(context, guitar_b, 1));
        soundPoolMap.put(guitar_e_high, mSoundPool.load(context, guitar_e_high, 1));
    }

    /**
     * soundID is a raw resource ID, not a pool sample ID; it is translated through soundPoolMap.
     */
    public void playSound(Context context, int soundID) {

        // Load the sounds on first use
        if (mSoundPool == null || soundPoolMap == null) {
            initSounds(context);
        }
        // Full volume on both channels, loop 0 plays the sample once, and rate 1.0 keeps normal
        // playback speed and so the recorded pitch.
        float volume = 1;
        int priority = 1;
        int loop = 0;
        float rate = 1.0f;

        // The cast unboxes the map value; an ID that is not one of the six keys yields null here
        // and the unboxing throws a NullPointerException.
        mSoundPool.play((int) soundPoolMap.get(soundID), volume, volume, priority, loop, rate);
    }
    }
