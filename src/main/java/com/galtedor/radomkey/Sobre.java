/*
 * Sets the activity_sobre layout as this screen's content and does nothing else when created.
 */
package com.galtedor.radomkey;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Sobre extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);
    }
}
