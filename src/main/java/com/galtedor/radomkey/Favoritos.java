/*
 * Shows the saved favorite passwords in a list: on creation it reads the favorites file through
 * BDDs and splits its single stored line on the <barraN> marker, giving one row per password.
 */
package com.galtedor.radomkey;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtedor.radomkey.services.BDDs;

public class Favoritos extends AppCompatActivity {

    ListView listafavoritos;
    /**
     * The name must match the favorites name Home writes to, or this screen reads a different
     * file.
     */
    String DiretorioPadaoSenhasFavoritos = "DiretorioPadaoSenhasFavoritos";
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos);
        listafavoritos = (ListView) findViewById(R.id.listafavoritos);

        ExibirLista();
    }


    String OpenListsenhas() {
        return new BDDs().Reader(context, DiretorioPadaoSenhasFavoritos);
    }

    public void ExibirLista() {

        String senhas = OpenListsenhas();
        // An empty read gives an empty list instead of one blank row; split also drops the
        // trailing empty piece left by the first save, so "abc<barraN>" shows one row.
        ArrayAdapter<String> simpleListAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_expandable_list_item_1, android.R.id.text1, senhas.isEmpty() ? new String[0] : senhas.split("<barraN>"));
        listafavoritos.setAdapter(simpleListAdapter);
    }
}
