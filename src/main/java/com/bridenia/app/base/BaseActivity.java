package com.bridenia.app.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app shell's own screens.
 */
public class BaseActivity extends AppCompatActivity {
}
