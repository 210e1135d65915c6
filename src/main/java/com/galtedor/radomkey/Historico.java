/*
 * Shows the generated-password history in a list: on creation it reads the history file through
 * BDDs and splits its single stored line on the <barraN> marker, newest entry first.
 */
package com.galtedor.radomkey;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtedor.radomkey.services.BDDs;

public class Historico extends AppCompatActivity {

    ListView listadohistorico;
    /**
     * The name, including its final 0, must match the history name in Home, since both sides build
     * the file path from it.
     */
    String DiretorioPadaoSenhasHIstorico = "DiretorioPadaoSenhasHIstorico0";
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico);
        listadohistorico = (ListView) findViewById(R.id.listahistorico);

        ExibirLista();
    }


    String OpenListsenhas() {
        return new BDDs().Reader(context, DiretorioPadaoSenhasHIstorico);
    }

    public void ExibirLista() {

        String senhas = OpenListsenhas();
        // An empty read gives an empty list; split drops the trailing empty piece, so
        // "x<barraN>y<barraN>" shows the two rows x and y.
        ArrayAdapter<String> simpleListAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_expandable_list_item_1, android.R.id.text1, senhas.isEmpty() ? new String[0] : senhas.split("<barraN>"));
        listadohistorico.setAdapter(simpleListAdapter);
    }
}
