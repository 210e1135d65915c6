/*
 * Robolectric tests that drive a fresh Home through button, star, text and toolbar-menu clicks.
 * They check the toasts, the password TextView, the clipboard, and what BDDs reads back from the
 * history and favourites files. gerarAleatoria and arquivo are the shared steps. abrirPeloMenu
 * fires a menu item, confirms which activity Home started, and builds that activity from the same
 * intent so that lista can read its ListView rows.
 */
package com.galtedor.radomkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galtedor.radomkey.services.BDDs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * These are the file names read through BDDs.Reader. Each stored password is expected to be
     * followed by the literal marker "<barraN>" rather than a newline.
     */
    static final String HISTORICO = "DiretorioPadaoSenhasHIstorico0";
    static final String FAVORITOS = "DiretorioPadaoSenhasFavoritos";
    Home home;
    TextView senha;

    @Before
    public void abrir() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test runs.
        home = Robolectric.buildActivity(Home.class).setup().get();
        senha = (TextView) home.findViewById(R.id.senha);
    }

    String gerarAleatoria() {
        // Clicking the random-generator button puts the new password into the senha TextView,
        // which is then read back.
        home.findViewById(R.id.fabgeradoraleatorio).performClick();
        return senha.getText().toString();
    }

    String arquivo(String nome) {
        return new BDDs().Reader(home, nome);
    }

    @Test
    public void aleatoriaTemNoveCaracteresEVaiParaOHistorico() {
        String gerada = gerarAleatoria();
        assertTrue(gerada, gerada.matches("[A-Za-z0-9]{9}"));
        // Exactly one entry is expected after one generation, so this requires the history to
        // start empty in every test.
        assertEquals(gerada + "<barraN>", arquivo(HISTORICO));
    }

    @Test
    public void comDadosEmbaralhaOsDoisCampos() {
        home.findViewById(R.id.geradorcomdados).performClick();
        // With both fields blank, Home only shows a toast: the placeholder text stays and nothing
        // is written to the history.
        assertEquals("Adicione Dados Válidos!", ShadowToast.getTextOfLatestToast());
        assertEquals("Sua Senha", senha.getText().toString());
        assertEquals("", arquivo(HISTORICO));

        ((EditText) home.findViewById(R.id.edittextum)).setText("ANA");
        ((EditText) home.findViewById(R.id.edittextdois)).setText("1990");
        home.findViewById(R.id.geradorcomdados).performClick();
        char[] caracteres = senha.getText().toString().toCharArray();
        // The order of the characters is shuffled, so sorting them checks only that the result is
        // a permutation of "ANA" + "1990". The characters A, N, A, 1, 9, 9, 0 sort by char code to
        // "0199AAN", because digits come before capitals.
        Arrays.sort(caracteres);
        assertEquals("0199AAN", new String(caracteres));
        // Only the first entry is pinned down; anything that follows it in the file is accepted.
        assertTrue(arquivo(HISTORICO).startsWith(senha.getText() + "<barraN>"));
    }

    @Test
    public void estrelaFavoritaEToqueCopia() {
        String gerada = gerarAleatoria();
        home.findViewById(R.id.favoritar).performClick();
        assertEquals("Adicionado Aos Favoritos.", ShadowToast.getTextOfLatestToast());
        // The star stores the password that is currently shown, in the same "<barraN>" format as
        // the history.
        assertEquals(gerada + "<barraN>", arquivo(FAVORITOS));

        senha.performClick();
        assertEquals("Senha Copiada!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        // Tapping the password itself copies it, so the clip must hold exactly the generated text.
        assertEquals(gerada, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    Activity abrirPeloMenu(int item, Class<? extends Activity> tela) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each menu call
        // sees only the activity it started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    Object[] lista(Activity tela, int id) {
        ListView lista = (ListView) tela.findViewById(id);
        Object[] itens = new Object[lista.getCount()];
        for (int i = 0; i < itens.length; i++) itens[i] = lista.getItemAtPosition(i);
        return itens;
    }

    @Test
    public void menuAbreHistoricoFavoritosESobre() {
        String primeira = gerarAleatoria();
        home.findViewById(R.id.favoritar).performClick();
        String segunda = gerarAleatoria();
        String terceira = gerarAleatoria();
        home.findViewById(R.id.favoritar).performClick();

        Activity historico = abrirPeloMenu(R.id.historico, Historico.class);
        // Three generations, with the first and third starred. The history list must show all
        // three newest first, and the favourites list only the starred two, also newest first.
        assertArrayEquals(new Object[]{terceira, segunda, primeira}, lista(historico, R.id.listahistorico));
        Activity favoritos = abrirPeloMenu(R.id.favoritos, Favoritos.class);
        assertArrayEquals(new Object[]{terceira, primeira}, lista(favoritos, R.id.listafavoritos));
        Activity sobre = abrirPeloMenu(R.id.sobre, Sobre.class);
        // The first child of android.R.id.content is the root of the inflated layout, so the test
        // requires that root to be a TextView reading "RadomKey".
        TextView nome = (TextView) ((ViewGroup) sobre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("RadomKey", nome.getText().toString());
    }
}
