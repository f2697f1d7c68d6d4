/*
 * About screen that shows the app's version name. initWidget sets the layout, binds the views and
 * sets the title. It then fills the version text, which getVersion reads from the package
 * manager's entry for this package.
 */
package com.lanrotro.plsh.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;

public class PlshAboutActivity extends BaseActivity {
    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;
    @Bind(R.id.tv_pj)
    TextView mTvPj;

    private void assignViews() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setContentLayout(R.layout.plsh_activity_about);
        ButterKnife.bind(this);
        setTitle("关于派乐");
        assignViews();
        // The version name is substituted into the version_code string resource through
        // String.format.
        mTvVersionCode.setText(String.format(getString(R.string.version_code), getVersion()));
    }

    /**
     * Returns the package's versionName, or an empty string if the lookup throws, so the screen
     * still shows the formatted text without a version.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void btnleftOnclick() {
        this.finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tv_pj)
    public void onClick() {

    }

}
