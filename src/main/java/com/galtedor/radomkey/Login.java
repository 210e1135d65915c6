/*
 * Collects an email on first use. An empty field is rejected; otherwise a shared-preference flag
 * is set to false, the email is sent to the server on a background thread, and Home replaces this
 * screen.
 */
package com.galtedor.radomkey;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtedor.radomkey.services.ServicePost;

public class Login extends AppCompatActivity {

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Button button = (Button) findViewById(R.id.prosseguir);
        EditText etemail = (EditText) findViewById(R.id.email);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String emaildigitado = etemail.getText().toString();

                if (emaildigitado.equals("")) {
                    Toast.makeText(Login.this, "Adicione Um Email Válido!", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(Login.this, "Email Cadastrado Com Sucesso!", Toast.LENGTH_SHORT).show();

                    // The same MainActivity.Firs string serves as both the preferences file name
                    // and the key; apply() saves asynchronously.
                    SharedPreferences.Editor editor = getSharedPreferences(MainActivity.Firs, MODE_PRIVATE).edit();
                    editor.putBoolean(MainActivity.Firs, false).apply();

                    // The socket calls run on their own thread because Android rejects network
                    // access on the main thread; the screen change below does not wait for them.
                    Thread thread = new Thread() {
                        public void run() {
                            super.run();
                            // Sends the line "SALVAR_DADOS~0~/Emails~<email>~<email>" and waits
                            // for one reply line; the second call sends "WELCOME~<email>" without
                            // reading a reply.
                            new ServicePost().Enviar(new ServicePost().getSalvarDados(), "0", "/Emails", emaildigitado, emaildigitado);
                            new ServicePost().SoketCliente("WELCOME~" + emaildigitado,false);
                        }
                    };

                    thread.start();

                    Intent intent = new Intent(Login.this, Home.class);
                    startActivity(intent);
                    // Finishing removes Login from the back stack, so Back in Home does not return
                    // here.
                    finish();

                }

            }
        });

    }
}
