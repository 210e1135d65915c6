/*
 * Main screen that makes passwords and records them. The floating button draws 9 random letters
 * and digits, and the other button shuffles the characters typed into two fields; both store the
 * result in the static senha, show it and prepend it to the history file through setSenhaLista.
 * The star image prepends the current senha to the favorites file, tapping the shown password
 * copies it to the clipboard, and the menu opens the history, about and favorites screens. senha
 * starts as the placeholder "Sua Senha", which the favorite action refuses to save.
 */
package com.galtedor.radomkey;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtedor.radomkey.services.BDDs;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class Home extends AppCompatActivity {

    /**
     * These two file names must match the ones Historico and Favoritos read.
     */
    String DiretorioPadaoSenhasHIstorico = "DiretorioPadaoSenhasHIstorico0";
    String DiretorioPadaoSenhasFavoritos = "DiretorioPadaoSenhasFavoritos";
    /**
     * Static, so the value is shared by every Home instance; the listeners, setSenhaLista and
     * setSenhaFavorito all read it.
     */
    public static String senha;
    Context context = this;
    String CARACTERES = "";
    String minhasenha;
    ImageView favoritar;
    String campos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView suasenha = (TextView) findViewById(R.id.senha);
        senha = "Sua Senha";
        suasenha.setText(senha);
        favoritar = (ImageView) findViewById(R.id.favoritar);


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // 26 upper-case letters, 26 lower-case letters and 10 digits, 62 characters in all.
        CARACTERES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase() + "0123456789";
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fabgeradoraleatorio);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Random random = new SecureRandom();
                senha = "";

                for (int i = 0; i < 9; i++) {

                    // nextInt(62) returns 0 to 61, so substring(rnd, rnd + 1) always takes exactly
                    // one character; nine rounds give a 9-character password.
                    int rnd = random.nextInt(CARACTERES.length());
                    senha += CARACTERES.substring(rnd, rnd + 1);
                }
                suasenha.setText(senha);
                // Runs after senha is complete, so the history gets the finished password.
                setSenhaLista();

            }
        });


        Button geradorcomdados = (Button) findViewById(R.id.geradorcomdados);
        geradorcomdados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText etdados1 = (EditText) findViewById(R.id.edittextum);
                etdados1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                String dados1 = etdados1.getText().toString();
                EditText etdados2 = (EditText) findViewById(R.id.edittextdois);
                String dados2 = etdados2.getText().toString();
                campos = dados1 + dados2;

                // campos is empty only when both fields are empty; one filled field is enough to
                // continue.
                if (campos.equals("")) {
                    Toast.makeText(Home.this, "Adicione Dados Válidos!", Toast.LENGTH_LONG).show();
                } else {

                    String STR = dados1 + dados2;
                    TextView textView = (TextView) findViewById(R.id.senha);
                    List<String> list = new ArrayList<>();
                    senha = "";

                    for (int a = 0; a < STR.length(); a++) {
                        list.add(String.valueOf(STR.charAt(a)));
                    }

                    System.out.println("");
                    // Shuffling with SecureRandom keeps every character typed and changes only
                    // their order.
                    Collections.shuffle(list, new SecureRandom());

                    // Example: fields "AB" and "12" give the list [A, B, 1, 2]; after shuffling
                    // this loop may build "2A1B", always the same length as the input.
                    for (int i = 0; i < STR.length(); i++) {
                        senha = senha + list.get(i);
                    }

                    textView.setText(senha);
                    setSenhaLista();
                }
            }
        });

        favoritar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Olá Mundo");
                // Leaves the placeholder out of the favorites, so nothing is saved before a
                // password has been made.
                if (senha.equals("Sua Senha")) {
                    return;
                }

                try {
                    setSenhaFavorito();
                    Toast.makeText(context, "Adicionado Aos Favoritos.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    System.out.println("Erro: " + e);
                }

            }
        });


        // This local TextView shadows the static senha inside the listener below, so the copied
        // text is whatever is shown on screen.
        TextView senha = (TextView) findViewById(R.id.senha);
        senha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // copiarSenha copies the minhasenha field rather than its parameter, so this field
                // must be set before the call.
                minhasenha = senha.getText().toString();
                copiarSenha(getApplicationContext(), minhasenha);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, matched or not, returns true, so the menu click counts as handled.
        int id = item.getItemId(); //Item 1
        if (id == R.id.historico) {
            startActivity(new Intent(this, Historico.class));

        } else if (id == R.id.sobre) { //Item 2
            startActivity(new Intent(this, Sobre.class));

        } else if (id == R.id.favoritos) { //Item 3

            startActivity(new Intent(this, Favoritos.class));
        }
        return true;
    }

    String GetSenhaMix(int qtdaCaracteres) {
        String senha = "";
        // 25 letters in each case, 10 digits and 8 symbols make 68 characters; each loop round
        // adds one picked with SecureRandom.
        String ALPHA_NUMERIC_STRING = "ABCDFGHIJKLMNOPQRSTUVWXYZ" + "ABCDFGHIJKLMNOPQRSTUVWXYZ".toLowerCase() + "0123456789!@#$%*()";
        Random random = new SecureRandom();

        for (int count = 0; count < qtdaCaracteres; count++) {
            int character = random.nextInt(ALPHA_NUMERIC_STRING.length());
            senha += ALPHA_NUMERIC_STRING.substring(character, character + 1);
        }
        return senha;
    }

    private void shuffle(Context context, String STRING) {
        System.out.print("RODOU");
        Random rnd = new Random();

        List<Character> characterList = STRING
                .chars()
                .mapToObj(i -> (char) i)
                .collect(Collectors.toList());

        List<Character> result = new ArrayList<>();

        // Removes characters at random positions until only 10 remain, so a 14-character input
        // moves 4 characters into result and an input of 10 or fewer moves none.
        while (characterList.size() > 10) {
            Character character = characterList.remove(rnd.nextInt(characterList.size()));
            result.add(character);
            System.out.println(character);
        }

        StringBuilder sb = new StringBuilder();
        for (Character character : result) {
            sb.append(character);

        }
    }

    private void copiarSenha(Context context, String senha) {

        // Devices older than API 11 use the text-only android.text.ClipboardManager; newer ones
        // need a ClipData passed to setPrimaryClip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(context.CLIPBOARD_SERVICE);
            clipboard.setText(minhasenha);

        } else {
            android.content.ClipboardManager manager = (android.content.ClipboardManager) getSystemService(context.CLIPBOARD_SERVICE);
            ClipData senhaHolder = ClipData.newPlainText("Senha Copiada: ", minhasenha);
            manager.setPrimaryClip(senhaHolder);
        }
        Toast.makeText(this, "Senha Copiada!", Toast.LENGTH_SHORT).show();
    }

    public void setSenhaLista() {
        try {

            String ListaAntiga = new BDDs().Reader(context, DiretorioPadaoSenhasHIstorico);
            // The list is stored as one line with the newest entry first: with "abc" already
            // saved, adding "xyz" stores "xyz<barraN>abc". On the first save the old text is
            // empty, leaving "xyz<barraN>", and the trailing marker is dropped later by split.
            ListaAntiga = senha + "<barraN>" + ListaAntiga;
            ListaAntiga = ListaAntiga.trim();
            // Writer replaces the whole file, so the old list must be read and prepended to first
            // or earlier entries are lost.
            new BDDs().Writer(ListaAntiga, DiretorioPadaoSenhasHIstorico, context);
        } catch (Exception e) {
        }
    }

    public void setSenhaFavorito() {
        try {

            // Same prepend-and-rewrite steps as setSenhaLista, aimed at the favorites file; errors
            // are swallowed here, so the caller's success toast still shows.
            String ListaAntiga = new BDDs().Reader(context, DiretorioPadaoSenhasFavoritos);
            ListaAntiga = senha + "<barraN>" + ListaAntiga;
            ListaAntiga = ListaAntiga.trim();
            new BDDs().Writer(ListaAntiga, DiretorioPadaoSenhasFavoritos, context);
        } catch (Exception e) {
        }
    }
}
