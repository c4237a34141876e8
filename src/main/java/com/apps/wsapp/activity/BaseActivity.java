/*
 * Shared base screen for the app's activities, built on a common layout with a toolbar and header
 * views. onCreate installs activity_base, looks up every header view once, styles the status bar
 * and, outside debug mode, reloads the session uid and token from preferences into Constant. A
 * subclass's own layout is then placed inside root_layout by the overridden setContentView.
 * Subclasses must call super.onCreate before their own setContentView, because root_layout only
 * exists after the base layout is installed. Fonts are applied through the Calligraphy context
 * wrapper.
 */
package com.apps.wsapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wsapp.R;
import com.apps.wsapp.util.Constant;
import com.apps.wsapp.util.SharedPreferencesUtil;
import com.apps.wsapp.util.StatusBarUtils;
import com.jaeger.library.StatusBarUtil;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 父类activity(继承后进行扩展)
 */

public class BaseActivity extends AppCompatActivity {
    protected int mColorId = R.color.colorWhite;
    protected ImageView backBtn;//返回按钮
    protected TextView commTitle;//标题
    protected ImageView shareBtn;//分享
    protected TextView registBtn;//立即提交
    protected TextView qingkong;//清空选择
    protected TextView save;//保存编辑
    protected RelativeLayout relativeLayout;//更多布局
    private LinearLayout rootLayout;
    private long firstTime = 0;
    protected  TextView quanbu,daojishi,quanping;
    protected ImageView fenxiang,timu,shoucang;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the override below would try to add the
        // view into root_layout, which does not exist yet.
        super.setContentView(R.layout.activity_base);
        commTitle = findViewById(R.id.commTitle);
        backBtn = findViewById(R.id.backBtn);
        shareBtn = findViewById(R.id.shareBtn);
        registBtn = this.findViewById(R.id.regist_btn);
        qingkong = findViewById(R.id.qingkong);
        save = findViewById(R.id.save);
        toolbar = findViewById(R.id.toolbar);
        quanbu = findViewById(R.id.quanbu);//全部
        daojishi = findViewById(R.id.daojishi);//倒计时
        relativeLayout = findViewById(R.id.gengduo);//更多布局
        fenxiang = findViewById(R.id.fenxiang);//分享
        timu = findViewById(R.id.timu);//题目序号
        shoucang = findViewById(R.id.shoucang);//收藏状态
        quanping = findViewById(R.id.quanping);//全屏
        // On API 23 and above this asks for dark status-bar icons and lets the content extend
        // under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Session values are re-read each time any subclass is created; the + "" turns whatever
        // getData returns into a String.
        if(!Constant.IS_DEBUG){
            Constant.uid = SharedPreferencesUtil.getData(getApplicationContext(),"uid","")+"";
            Constant.token = SharedPreferencesUtil.getData(getApplicationContext(),"token","")+"";
        }
        if(Constant.uid!=null&&"".equals(Constant.uid)){

        }
        Log.i("MAIN",Constant.token+"................");
        StatusBarUtil.setColor(this, Color.WHITE,1);
        StatusBarUtils.StatusBarLightMode(this);

        // Assumes activity_base contains backBtn; tapping it closes only the current screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) arrow closes the screen; every item returns true, so this method
        // reports all menu events as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    /**
     * isShow is a View visibility constant (VISIBLE, INVISIBLE or GONE), not a flag.
     */
    public void setBack(int isShow) {
        backBtn.setVisibility(isShow);
    }

    public void setTitle(String s) {
        commTitle.setText(s);
    }

    protected void setColorId() {

    }

    protected int getColorId() {
        return mColorId;
    }

    protected boolean isNeedLoadStatusBar() {
        return true;
    }


    private void initToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Hides the action bar's own title so that commTitle is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates with no parent; the view overload then gives the result MATCH_PARENT size in
        // both directions.
        setContentView(View.inflate(this, layoutResID, null));
    }

    // 子类布局放入基础布局的root_layout中
    @Override
    public void setContentView(View view) {
        rootLayout = this.findViewById(R.id.root_layout);
        // If the base layout has no root_layout, the child view is not added and the toolbar is
        // not set up.
        if (rootLayout != null) {
            rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initToolbar();
        }
    }
}
