/*
 * Covers the update path of UpdateManager and the file downloads of DownloadTask, using files
 * served under STUB. The update tests register a no-new-version listener and wait for it, because
 * a downloaded file that is not installed ends there. The saved file is jiaoWutong/sose.apk under
 * external storage, and it is 24 KB when fetched whole. The DownloadTask tests check the 附件无效
 * toast when one of several files fails, and that cancelling the progress dialog leaves earlier
 * files in place.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Process;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plsh.autoupdate.DownloadTask;
import com.lanrotro.plsh.autoupdate.IPhoneDialog;
import com.lanrotro.plsh.autoupdate.UpdateManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppCase {

    @Test
    public void updateDialogDownloadsTheFileWhichFailsTheSignatureCheck() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager update = new UpdateManager(a);
        boolean[] noNewVersion = {false};
        update.setNoNewVersionListener(() -> noNewVersion[0] = true);
        // The arguments are the download URL, the notes and the version, and the dialog message
        // shows the version line above the notes.
        update.showUpdateNoticeDialog(STUB + "files/plsh.apk", "修复若干问题", "2.1");

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof IPhoneDialog && d.isShowing());
        assertEquals("软件更新", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("最新版本：2.1\n修复若干问题", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        // No cancel button is shown, only the 更新 button.
        assertEquals(View.GONE, d.findViewById(R.id.dialog_cancel).getVisibility());
        TextView yes = d.findViewById(R.id.dialog_yes);
        assertEquals("更新", yes.getText().toString());
        yes.performClick();
        assertTrue(!d.isShowing());

        // the served file is no signed package, so the code ends in its fallback
        await(() -> noNewVersion[0]);
        File apk = new File(Environment.getExternalStorageDirectory(), "jiaoWutong/sose.apk");
        // 24 * 1024 bytes is the whole served file, so the download completed even though
        // installing was refused.
        assertEquals(24 * 1024, apk.length());
    }

    private boolean[] update(String path) {
        UpdateManager update = new UpdateManager(Robolectric.buildActivity(Activity.class).setup().get());
        boolean[] noNewVersion = {false};
        // The one-element array lets the listener lambda set a flag that the caller polls.
        update.setNoNewVersionListener(() -> noNewVersion[0] = true);
        update.downloadApk(STUB + path);
        return noNewVersion;
    }

    @Test
    public void anUpdateServedWithoutLengthIsDownloadedWhole() {
        // The chunked/ path serves the same file without a content length, and the saved size must
        // still be the full 24 KB.
        boolean[] noNewVersion = update("chunked/files/plsh.apk");
        await(() -> noNewVersion[0]);
        assertEquals(24 * 1024, new File(Environment.getExternalStorageDirectory(), "jiaoWutong/sose.apk").length());
    }

    @Test
    public void aSignedUpdateWhoseInstallerCannotStartFallsBackAndKeepsTheAppRunning() {
        // Gives the installed app and the downloaded archive the same signature, so the signature
        // check passes and only the installer start can fail.
        Signature[] ours = {new Signature("0102")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = ours;
        PackageInfo archive = new PackageInfo();
        archive.signatures = ours;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(
                new File(Environment.getExternalStorageDirectory(), "jiaoWutong/sose.apk").getAbsolutePath(), archive);
        // With strict activity checking, starting an intent that no activity resolves throws,
        // which is how the installer start fails here.
        shadowOf(app).checkActivities(true); // no installer on this device
        boolean[] noNewVersion = update("files/plsh.apk");
        await(() -> noNewVersion[0]);
        // The fallback must leave the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aDownloadFailingPartWayIsReportedAsInvalid() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The second URL is the one that fails, after the first file has been fetched, and the
        // whole batch is reported with the 附件无效 toast.
        new DownloadTask(a, Arrays.asList(Pair.create("a", STUB + "files/plsh.apk"), Pair.create("b", STUB + "files/none.apk"))).execute();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("附件无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnADownloadKeepsTheEarlierDownloads() throws Exception {
        File earlier = new File(Environment.getExternalStorageDirectory(), "jiaoWutong/earlier.pdf");
        earlier.getParentFile().mkdirs();
        earlier.createNewFile();
        DownloadTask t = new DownloadTask(Robolectric.buildActivity(Activity.class).setup().get(), Pair.create("a", STUB + "files/plsh.apk"));
        // Because the executor drops the task, the cancel below reaches a task whose work never
        // ran. The task must still reach FINISHED, and the earlier file must survive.
        t.executeOnExecutor(r -> { }); // back comes before the download thread starts
        ShadowDialog.getLatestDialog().cancel();
        await(() -> t.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(earlier.exists());
    }
}
