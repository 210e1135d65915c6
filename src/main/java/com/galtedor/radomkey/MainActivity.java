package com.galtedor.radomkey;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    //nome das preferências e da chave que o Login apaga depois do primeiro cadastro
    public static String Firs = "Firs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean primeiraVez = getSharedPreferences(Firs, MODE_PRIVATE).getBoolean(Firs, true);

        if (primeiraVez) {
            startActivity(new Intent(MainActivity.this, Login.class));
        } else {
            startActivity(new Intent(MainActivity.this, Home.class));
        }
        finish();
    }
}
