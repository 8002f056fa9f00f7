package com.special.base.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragment-hosting screens.
 */
public class BaseActivity extends FragmentActivity {
}
