/*
 * Checks three app rules under Robolectric. The two decryptors reject empty, null, partial and
 * non-hex input with set messages, and Mv_Application's decrypt helpers give null instead.
 * PrefsStore keeps the type of the last value put, deletes a key on null and refuses other
 * objects. AdManager.showInterstitial releases its caller once per call for both referrer values
 * when no interstitial is loaded. The statics these tests set, such as closeCallback and
 * referrerUrl, are not restored afterwards.
 */
package com.melnorex.withmusicforfree;

import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_Other.Mv_ScripSetting;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Scripting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.promo.ads.AdManager;
import app.promo.ads.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Runs decrypt on whichever decryptor it is given and returns the exception's message. A
     * decrypt that succeeds ends in fail, so the test breaks.
     */
    private static String failure(Object decryption, String code) {
        try {
            // The cast is chosen by instanceof because the two decryptor classes share no type in
            // this code.
            if (decryption instanceof Mv_Scripting) ((Mv_Scripting) decryption).decrypt(code);
            else ((Mv_ScripSetting) decryption).decrypt(code);
            // fail throws AssertionError, which is an Error and not an Exception, so the catch
            // below lets it through.
            fail("decrypted " + code);
            // Never reached, but the compiler needs a return after fail.
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void decryptionRejectsEmptyAndMalformedInput() {
        for (Object decryption : new Object[]{new Mv_Scripting(), new Mv_ScripSetting()}) {
            assertEquals("Empty string", failure(decryption, ""));
            // Null is refused the same way as the empty string, with "Empty string".
            assertEquals("Empty string", failure(decryption, null));
            // not a whole block, not hex
            assertTrue(failure(decryption, "00ff").startsWith("[decrypt] "));
            assertTrue(failure(decryption, "zz").startsWith("[decrypt] "));
        }
        // The wrappers on Mv_Application return null where the decryptors throw.
        assertNull(Mv_Application.decryptScripting("abc"));
        assertNull(Mv_Application.decryptSetting(""));
    }

    @Test
    public void aStoredSettingTakesTheTypeOfTheLastPutAndNullDeletesIt() {
        PrefsStore store = PrefsStore.instance;
        store.put("PREF_AD_SHOW_TIME", "30");
        // A String put and then an int put under one key: the int wins. If the String had stuck,
        // getInt would throw ClassCastException.
        store.put("PREF_AD_SHOW_TIME", 30);
        assertEquals(30, store.prefs.getInt("PREF_AD_SHOW_TIME", 0));
        // Null removes the key rather than storing a null value.
        store.put("PREF_AD_SHOW_TIME", null);
        assertFalse(store.prefs.contains("PREF_AD_SHOW_TIME"));
        try {
            store.put("PREF_AD_SHOW_TIME", new Object());
            fail("stored an object");
        } catch (RuntimeException e) {
            assertEquals("Attempting to save non-primitive preference", e.getMessage());
        }
    }

    @Test
    public void everyInterstitialGateReleasesItsCallerOnceOnEitherNetwork() {
        AtomicInteger done = new AtomicInteger();
        // Each release of the caller adds one to done.
        AdManager.closeCallback = done::incrementAndGet;
        for (String network : new String[]{"0", "1"}) {
            // referrerUrl picks the network, and both values are tried.
            Mv_SplashActivity.referrerUrl = network;
            // Both interstitials are cleared, so no ad is loaded and each call must release the
            // caller straight away.
            AdManager.fbInterstitial = null;
            AdManager.googleInterstitial = null;
            for (int i = 1; i <= 4; i++) {
                AdManager.showInterstitial();
                // After call i the count must be exactly i, so a double release or a missing one
                // fails at that call, and the message names the network and the call.
                assertEquals(network + " call " + i, i, done.get());
            }
            // The count is reset before the next network.
            done.set(0);
        }
    }
}
