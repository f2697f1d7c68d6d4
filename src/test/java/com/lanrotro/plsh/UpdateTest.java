package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plsh.autoupdate.IPhoneDialog;
import com.lanrotro.plsh.autoupdate.UpdateManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppCase {

    @Test
    public void updateDialogDownloadsTheFileWhichFailsTheSignatureCheck() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager update = new UpdateManager(a);
        boolean[] noNewVersion = {false};
        update.setNoNewVersionListener(() -> noNewVersion[0] = true);
        update.showUpdateNoticeDialog(STUB + "files/plsh.apk", "修复若干问题", "2.1");

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof IPhoneDialog && d.isShowing());
        assertEquals("软件更新", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("最新版本：2.1\n修复若干问题", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_cancel).getVisibility());
        TextView yes = d.findViewById(R.id.dialog_yes);
        assertEquals("更新", yes.getText().toString());
        yes.performClick();
        assertTrue(!d.isShowing());

        // the served file is no signed package, so the code ends in its fallback
        await(() -> noNewVersion[0]);
        File apk = new File(Environment.getExternalStorageDirectory(), "jiaoWutong/sose.apk");
        assertEquals(24 * 1024, apk.length());
    }
}
