/*
 * A single Robolectric test takes Login from an empty email to a valid one against a server
 * process started by ServidorTeste. It checks the toasts, that Home is started and Login finishes,
 * what the server stored, and that the launcher afterwards routes to Home.
 */
package com.galtedor.radomkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galtedor.radomkey.services.ServidorTeste;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emailECadastradoNoServidorEAbreHome() throws Exception {
        // The server is created first because its constructor points ServicePost's static address
        // and port at it. The finally block stops the process even when an assertion fails.
        ServidorTeste servidor = new ServidorTeste("1.0");
        try {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            login.findViewById(R.id.prosseguir).performClick();
            assertEquals("Adicione Um Email Válido!", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
            // A blank email must leave Login open with no navigation at all.
            assertNull(shadowOf(login).getNextStartedActivity());

            ((EditText) login.findViewById(R.id.email)).setText("ana@exemplo.com");
            login.findViewById(R.id.prosseguir).performClick();
            assertEquals("Email Cadastrado Com Sucesso!", ShadowToast.getTextOfLatestToast());
            assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertTrue(login.isFinishing());
            // ler keeps polling for up to about ten seconds, so files written after the click
            // returns are still seen.
            assertEquals("ana@exemplo.com", servidor.ler("ana@exemplo.com/Emails"));
            assertEquals("ana@exemplo.com\n", servidor.ler("welcome.txt"));
            // The launcher now opening Home shows that registering changed the stored first-run
            // flag.
            assertEquals(Home.class.getName(), MainActivityTest.abrirApp());
        } finally {
            servidor.parar();
        }
    }
}
