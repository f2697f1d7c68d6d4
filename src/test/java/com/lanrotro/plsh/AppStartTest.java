package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanrotro.plsh.activity.PlshAboutActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.util.CatchUnKnowException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppCase {

    @Test
    public void applicationStartRunsEveryPart() {
        ClientApplication a = ClientApplication.getInstance();
        assertNotNull(a.getUserInfo());
        assertNotNull(a.getPayBean());
        assertNotNull(a.getCustomerNumber());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(CatchUnKnowException.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void aboutScreenShowsTheVersionAndIsLetGoWhenClosed() {
        ActivityController<PlshAboutActivity> c = Robolectric.buildActivity(PlshAboutActivity.class).setup();
        PlshAboutActivity about = c.get();
        assertEquals("关于派乐", ((TextView) about.findViewById(R.id.com_tv_title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_version_code)).getText().toString().contains("1.0"));
        c.pause().stop().destroy();
        assertFalse(ClientApplication.getInstance().mList.contains(about));
    }
}
