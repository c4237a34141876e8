/*
 * Launch carousel that shows splash images listed by the server and then leads to the login
 * screen. init clears the first_open flag, prepares the image loader and an initially empty
 * ViewPager, and sends the androidsplash request. When the reply is enabled and lists images, one
 * ImageView per URL becomes a page, and updateHeadPic rebuilds a matching row of indicator dots.
 * Tapping the last image opens login. If the request fails or no page results, login opens at
 * once.
 */
package com.apps.wsapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wsapp.R;
import com.apps.wsapp.adapter.ViewPagerAdapter;
import com.apps.wsapp.model.CarouModel;
import com.apps.wsapp.util.Async;
import com.apps.wsapp.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.util.ArrayList;
import java.util.List;

//启动轮播页，图片从服务器动态读取
public class CarouselActivity extends Activity{
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private LinearLayout pointbox;
    /**
     * Indicator dots, one per page; the dot at index i belongs to page i.
     */
    private TextView[] mTextviews;
    /**
     * Lets the first scroll callback highlight the current dot, since no page-selected event fires
     * for the page shown first.
     */
    private boolean firstSelect = true;
    private ImageLoader imageLoader=ImageLoader.getInstance();
    private final Gson gson = new Gson();
    private DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel);
        init();

    }
    private void init() {
        // The flag is written before any network work, so it is cleared even when the image
        // request later fails.
        SharedPreferencesUtil.putBoolean(CarouselActivity.this,
                "first_open", false);//第一次打开APP状态所需要的bool值
        //配置从服务器获取图片的加载选项
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The shared ImageLoader must be initialised before displayImage is called in the response
        // handler.
        imageLoader.init(ImageLoaderConfiguration.createDefault(CarouselActivity.this));

        //下面完成paperAdapter的加载
        viewPager= findViewById(R.id.carouse_viewpager);
        pointbox= findViewById(R.id.carouse_viewpager_pointbox);

        // The pager starts with no pages; updateHeadPic fills it once the server replies.
        List<View> views=new ArrayList<View>();

        pagerAdapter=new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs once per dot rebuild, because updateHeadPic sets firstSelect back to true.
                if(firstSelect){
                    firstSelect = false;
                    if(mTextviews!=null&&mTextviews.length>position){
                        mTextviews[position].setBackgroundResource(R.drawable.circle_corner2_selected);
                    }
                }
            }
            @Override
            public void onPageSelected(int position) {
                // Only the two neighbouring dots are reset. For example, with three pages,
                // selecting position 1 clears dots 0 and 2 and highlights dot 1.
                if(mTextviews!=null&&mTextviews.length>position){
                    if(position-1 >=0){
                        mTextviews[position-1].setBackgroundResource(R.drawable.circle_corner2);
                    }
                    if(position+1<mTextviews.length){
                        mTextviews[position+1].setBackgroundResource(R.drawable.circle_corner2);
                    }
                    mTextviews[position].setBackgroundResource(R.drawable.circle_corner2_selected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }});

        loaddata();//完成网络请求，用于动态读取图片

    }

    private void loaddata() {
        RequestParams params = new RequestParams();
        // Posts an empty parameter set to the androidsplash endpoint; the handler below receives
        // the reply.
        Async.post("androidsplash", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is handled. Any other success code opens the login screen.
                if(statusCode == HttpStatus.SC_OK){
                    // The body is decoded with the platform default charset and mapped onto
                    // CarouModel.
                    CarouModel carouselModel = gson.fromJson(new String(responseBody), CarouModel.class);
                    //判断启动页图片是否启用
                    if(carouselModel.getEnabled().equals("1")) {
                        //判断启动页图片是否为空
                        if (carouselModel.getImages().size() > 0) {
                            //添加图片到轮播页，这里是动态读取
                            List<View> mViews = new ArrayList<View>();
                            for(int i = 0;i<carouselModel.getImages().size();i++){
                                ImageView imageView = new ImageView(CarouselActivity.this);
                                imageLoader.displayImage(carouselModel.getImages().get(i),imageView,options);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // Only the last image gets a click listener; earlier images can
                                // only be swiped past.
                                if(i==carouselModel.getImages().size()-1){
                                    //最后一张图片被触摸时进入登录页
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(CarouselActivity.this, LoginActivity.class);
                                            // CLEAR_TOP together with finish() keeps the carousel
                                            // out of the back stack after login opens.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                            finish();
                                        }
                                    });

                                }
                                mViews.add(imageView);
                            }
                            updateHeadPic(mViews);
                        }
                    }
                }
                // Any success reply that leaves the pager without pages (wrong status, disabled,
                // or an empty list) is sent down the failure path; error is passed as null.
                if(pagerAdapter.getCount()==0){
                    onFailure(statusCode, headers, responseBody, null);
                }
            }
            // On failure, or with no images to show, the login screen opens at once.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the last-image tap, this path sets no intent flags and plays no custom
                // transition.
                startActivity(new Intent(CarouselActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
    private void updateHeadPic(List<View> views) {
        // The dot row is rebuilt from scratch on each call, so dots never build up across updates.
        pointbox.removeAllViews();
        int len = views.size();
        TextView[] textViews = new TextView[len];
            for(int i=0;i<len;i++){
                TextView textView = new TextView(CarouselActivity.this);
                // Sizes and margins are raw pixels, not dp: each dot is 30 by 30 with 15 on each
                // side, so neighbouring dots sit 30 pixels apart.
                textView.setLayoutParams(new ViewGroup.LayoutParams(30,30));
                textView.setMinHeight(30);
                textView.setMaxHeight(30);
                textView.setMinWidth(30);
                textView.setBackgroundResource(R.drawable.circle_corner2);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                params1.leftMargin = 15;
                params1.rightMargin = 15;
                pointbox.addView(textView,params1);
                textViews[i] = textView;
            }
        mTextviews = textViews;
        firstSelect = true;
        // Jumps back to page 0 only when there are new views and the pager already holds pages,
        // before the new pages are handed to the adapter.
        if(len>0){
            //回到第一页
            if(pagerAdapter.getCount()>0){
                viewPager.setCurrentItem(0);
            }
        }
        pagerAdapter.update(views);
    }
}
