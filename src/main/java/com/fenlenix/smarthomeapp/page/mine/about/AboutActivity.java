/*
 * Shows the installed app version and opens the privacy policy in WebViewActivity. It has no
 * presenter, and the version text is filled in once, in onCreate.
 */
package com.fenlenix.smarthomeapp.page.mine.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.PreferenceUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.webview.WebViewActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; everything this screen does stays inside the activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String versionNo = PreferenceUtil.getVersionName(context);
        // With an empty version name the row keeps its layout text; otherwise the label and the
        // version are joined with no separator.
        if (!StringUtils.isEmpty(versionNo)) {
            tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), versionNo));
        }

    }


    @OnClick(R.id.privacy_policy)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.privacy_policy) {

            // The page address is read from the smarthome.privacy.url system property, with a
            // built-in default when the property is unset. The title and the address are passed as
            // the extras "title" and "url".
            startActivity(new Intent(context, WebViewActivity.class).putExtra("title", getResources().getString(R.string.privacy_policy))
                    .putExtra("url", System.getProperty("smarthome.privacy.url", "https://www.vendor.example:8787/protocol/smart_policy.html")));
        }

    }
}
