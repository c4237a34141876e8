/*
 * Shows the login screen: the login layout goes in through BaseActivity's setContentView, and the
 * login string becomes the title.
 */
package com.apps.wsapp.activity;

import android.os.Bundle;

import com.apps.wsapp.R;

/**
 * 登录页(轮播页最后一张图片进入)
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.login));
    }
}
