/*
 * Shows one image, loaded with Glide from the "imageUrl" intent extra into the layout's image
 * view. Tapping the image finishes the activity and returns to the previous screen. The URL is
 * read once in onCreate, so the caller must put it in the starting Intent.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;

/**
 * 保洁验收时查看图片大图
 */
public class CLeanCheckBigImgActivity extends BaseActivity {
    private ImageView ivBigImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleancheckbigimg);
        ivBigImg = (ImageView) findViewById(R.id.cheancheck_iv_bigImg);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        Glide.with(activityContext).load(imageUrl).into(ivBigImg);
        ivBigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CLeanCheckBigImgActivity.this.finish();
            }
        });
    }
}
