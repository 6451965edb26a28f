/*
 * Shows the activity_anotheruser layout and nothing more. The tests reach it when the premium
 * check answers "Allreadyused".
 */
package com.lorrilix.lorrilix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class anotheruser extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_anotheruser);
    }
}
