/*
 * Checks that MainActivity routes to Login while the "Firs" preference is unset, and to Home once
 * it is stored as false.
 */
package com.galtedor.radomkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // starts the launcher as the host does and tells which screen it opened
    static String abrirApp() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes inside onCreate right after starting one activity, so that intent
        // is read from the shadow and not from a visible screen.
        assertTrue(main.isFinishing());
        String aberta = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        System.out.println("RadomKey abriu " + aberta);
        return aberta;
    }

    @Test
    public void primeiraVezAbreLoginDepoisHome() {
        assertEquals(Login.class.getName(), abrirApp());
        // MainActivity.Firs is used both as the preferences file name and as the key. apply()
        // updates the in-memory preferences immediately, so the next launch already sees false.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.Firs, Context.MODE_PRIVATE).edit().putBoolean(MainActivity.Firs, false).apply();
        assertEquals(Home.class.getName(), abrirApp());
    }
}
