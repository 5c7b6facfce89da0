/*
 * Shows the new-function introduction as a bundled HTML page. onCreateHeader builds a titled
 * header whose back button finishes the activity. onCreateContentView inflates the layout, stores
 * the WebView and then calls showHtml, which needs that field already set. onDestroy tears the
 * WebView down.
 */
package com.syvero.user.setting.view;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

public class BJQLNewFunctionIntroductionActivity extends BaseTitleActivity {

    private WebView newFunctionWebView;

    @Override
    public Header onCreateHeader(RelativeLayout headerLayout) {
        Header.Builder builder = new Header.Builder(this, headerLayout);
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(R.string.version_introduce);
        return builder.build();
    }

    @Override
    public View onCreateContentView() {

        View mView = View.inflate(this, R.layout.activity_new_function_introduction_bjql, null);
        newFunctionWebView = (WebView) mView.findViewById(R.id.new_function_introduct_list);

        showHtml();

        return mView;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The field stays null if the content view was never created; removeAllViews detaches the
        // child views before destroy releases the WebView.
        if(newFunctionWebView != null) {
            newFunctionWebView.removeAllViews();
            newFunctionWebView.destroy();
        }
    }

    public void showHtml(){
        WebSettings webSettings = newFunctionWebView.getSettings();//获取WebView的配置对象WebSettings
        // Overview mode combined with a wide viewport lets the page lay out at its declared width
        // and zoom out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 设置浏览器文字的显示大小

        newFunctionWebView.setBackgroundColor(Color.TRANSPARENT);
        newFunctionWebView.loadUrl("file:///android_asset/NewFunction.html");
    }
}
