/*
 * Checks the tuner screen under Robolectric: each test starts a fresh MainActivity and observes,
 * through a shadow of its static sound pool, which note resources a button click plays. The tap
 * helper clears the record, clicks one string button and returns the notes that then played. With
 * the stub interstitial, which is always loaded once requested and closes the moment it is shown,
 * the tests check that every fourth tap shows the ad instead of a note and resets the activity's
 * tap count.
 */
package com.zalmelio.guitartunerIV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Parallel with NOTES: index i of each array names the same string, from low E up to high E.
     */
    private static final int[] STRINGS = {R.id.buttonE_low, R.id.buttonA, R.id.buttonD,
            R.id.buttonG, R.id.buttonB, R.id.buttonE_high};
    private static final int[] NOTES = {R.raw.guitar_e_low, R.raw.guitar_a, R.raw.guitar_d,
            R.raw.guitar_g, R.raw.guitar_b, R.raw.guitar_e_high};

    private MainActivity activity;
    private ShadowSoundPool pool;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pool is a static field, so every activity instance shares it; this is why the
        // restart check in the first test reads the same shadow.
        SoundPool soundPool = ReflectionHelpers.getStaticField(MainActivity.class, "mSoundPool");
        pool = shadowOf(soundPool);
        // Discards any plays from startup, so the first test's restart check sees only plays
        // caused after this point.
        pool.clearPlayed();
    }

    /** Taps a string button and tells which notes it played. */
    private List<Integer> tap(int string) {
        pool.clearPlayed();
        activity.findViewById(STRINGS[string]).performClick();
        List<Integer> played = new ArrayList<>();
        // Only the six note resources are checked, so any other sound the click plays is not in
        // the result.
        for (int note : NOTES) {
            if (pool.wasResourcePlayed(note)) {
                played.add(note);
            }
        }
        return played;
    }

    @Test
    public void startsWithActionBarStringButtonsRemoveAdsAndBanners() {
        assertNotNull(activity.getSupportActionBar());
        String[] words = {"Low E", "A", "D", "G", "B", "High E"};
        for (int i = 0; i < STRINGS.length; i++) {
            Button button = activity.findViewById(STRINGS[i]);
            assertEquals(words[i], button.getText().toString());
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        assertEquals("Remove Ads", ((Button) activity.findViewById(R.id.buttonRemoveAds)).getText());
        assertNotNull(activity.findViewById(R.id.adViewTop).getBackground());
        assertNotNull(activity.findViewById(R.id.adView).getBackground());

        // Started again, as on rotation, with the pool already loaded: no note plays untapped.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(pool.wasResourcePlayed(R.raw.guitar_e_low));
    }

    @Test
    public void removeAdsOpensTheAdFreeEditionsStorePage() {
        activity.findViewById(R.id.buttonRemoveAds).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.guitartunernoads",
                intent.getDataString());
    }

    @Test
    public void eachStringButtonPlaysItsOwnNote() {
        for (int i = 0; i < STRINGS.length; i++) {
            // Resetting the count before every tap keeps it from reaching the fourth tap, so each
            // click must yield exactly its own note.
            activity.count = 0;
            assertEquals(Collections.singletonList(NOTES[i]), tap(i));
        }
    }

    @Test
    public void everyFourthTapShowsTheInterstitialInsteadOfANote() {
        for (int t = 1; t <= 8; t++) {
            // For t = 1 to 8 this picks strings 1, 2, 3, 4, 5, 0, 1, 2; taps 4 and 8 fall on B and
            // D and must play nothing.
            int string = t % STRINGS.length;
            if (t % 4 == 0) {
                assertEquals(Collections.emptyList(), tap(string));
                assertEquals(0, activity.count);
            } else {
                assertEquals(Collections.singletonList(NOTES[string]), tap(string));
            }
        }
    }

    @Test
    public void withNoInterstitialLoadedEveryTapPlaysItsNote() {
        // This interstitial never has loadAd called, so isLoaded stays false and the activity
        // cannot show it.
        ReflectionHelpers.setField(activity, "mInterstitial", new InterstitialAd(activity));
        for (int t = 1; t <= 5; t++) {
            assertEquals(Collections.singletonList(NOTES[t]), tap(t));
            // With no ad to show, the count only grows by one per tap and is never reset.
            assertEquals(t, activity.count);
        }
    }
}
