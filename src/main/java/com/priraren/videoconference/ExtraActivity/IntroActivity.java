/*
 * Runs the three-page intro: a ViewPager of images, an indicator image, a title, a description and
 * a Next button. onCreate applies the saved language, builds a ContextHolder adapter over three
 * drawable ids and sets the texts and indicator for the first page. An IntroPageChangeListener
 * holding this activity is attached to the pager, and updateIndicator is public for callers
 * outside this class.
 */
package com.priraren.videoconference.ExtraActivity;

import androidx.core.content.ContextCompat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.viewpager.widget.ViewPager;

import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.ClickDispatcher;
import com.priraren.videoconference.BackPressedCallback;
import com.priraren.videoconference.StringHelpers;
import com.priraren.videoconference.IntroPageChangeListener;
import com.priraren.videoconference.ContextHolder;

import java.util.Locale;

public final class IntroActivity extends BaseActivity {
    public int[] introImages;
    public ViewPager viewpagerIntro;
    public ContextHolder pagerAdapter;
    public TextView tvDesc;
    public TextView tvNextBtn;
    public TextView tvPagerTitle;
    public ImageView ivIndicator;

    /**
     * Maps a page index to one of three indicator drawables. Position 0 and 1 get their own image,
     * and every other value, including 2, negatives and higher pages, gets the third.
     */
    public final void updateIndicator(int position) {
        switch (position) {
            case 0:
                this.ivIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_indicator_1));
                break;
            case 1:
                this.ivIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_indicator_2));
                break;
            default:
                this.ivIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_indicator_3));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Locale locale = new Locale(AppPrefs.getLanguageCode(this));
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_intro);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        BackPressedCallback backPressedCallback = new BackPressedCallback(this, 2);
        onBackPressedDispatcher.addCallback(backPressedCallback);

        // The order of these ids sets the page order. The indicator logic assumes there are three
        // pages.
        this.introImages = new int[]{
            R.drawable.img_intro_light1,
            R.drawable.img_intro_light2,
            R.drawable.img_intro_light3
        };

        this.viewpagerIntro = (ViewPager) findViewById(R.id.ViewpagerIntro);
        this.ivIndicator = (ImageView) findViewById(R.id.ivIndicator);
        this.tvNextBtn = (TextView) findViewById(R.id.tvNextBtn);
        this.tvDesc = (TextView) findViewById(R.id.tvDesc);
        this.tvPagerTitle = (TextView) findViewById(R.id.tvPagerTitle);

        // The adapter gets this activity as its context and shares the same images array, not a
        // copy.
        ContextHolder runnableGroup = new ContextHolder();
        runnableGroup.context = this;
        runnableGroup.ids = this.introImages;
        this.pagerAdapter = runnableGroup;
        this.viewpagerIntro.setAdapter(runnableGroup);

        // The first page's text and indicator are set here, because no page-change event fires for
        // the starting page.
        this.tvDesc.setText(R.string.intro_desc_1);
        this.tvPagerTitle.setText(R.string.intro_text_1);

        updateIndicator(0);
        this.tvNextBtn.setOnClickListener(new ClickDispatcher(this, 2));

        this.viewpagerIntro.addOnPageChangeListener(new IntroPageChangeListener(this));
        Log.e("VideoMeeting--", "Intro_Act_onCreate");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "Intro_Act_onCreate");
    }
}
