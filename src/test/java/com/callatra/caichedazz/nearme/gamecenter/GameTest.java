/*
 * Robolectric tests for the game screen and the static MyUtils methods that Unity calls. Each test
 * builds a new gameActivity, which becomes UnityPlayer.currentActivity, and then clears the log.
 * Ad callbacks are posted on the main looper, so settle advances it before results are checked.
 * Results are read indirectly: Unity messages from the log tagged Unity, rewards as messages
 * containing getjiangli1, a banner as a second child of the content frame, and ads or prompts as
 * the latest dialog. The ad-switch tests vary the lockNumber level through lock.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private gameActivity game;
    private ViewGroup content;

    @Before
    public void openGameScreen() {
        // setup runs create, start and resume. Creating the activity builds the UnityPlayer, which
        // makes this screen currentActivity.
        game = Robolectric.buildActivity(gameActivity.class).setup().get();
        content = game.findViewById(android.R.id.content);
        // Clearing the log keeps start-up lines out of the Unity and MobAd counts in each test.
        ShadowLog.clear();
    }

    private void lock(int number) {
        // Uses the activity as context but writes to the same preferences that Lock reads through
        // MyApp.
        Preutils.putint(game, "lockNumber", number);
    }

    private static void settle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private int rewards() {
        // This counts messages, not distinct ones, so two rewarded videos give 2.
        return (int) unity().stream().filter(m -> m.contains("getjiangli1")).count();
    }

    private boolean bannerShown() {
        // Child 0 is the Unity player and initBanner adds the banner as child 1, so a count of 2
        // means exactly one banner.
        return content.getChildCount() == 2;
    }

    private static boolean dialogShown() {
        // Only the most recent dialog is checked, so an earlier dialog that is still open does not
        // count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void gameScreenHostsTheUnityPlayer() {
        assertSame(game, UnityPlayer.currentActivity);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void gameButtonsMessageUnityAndAskForAds() {
        lock(3);
        MyUtils.showbutton("Button_Garage");
        settle(5);
        // A known button sends two Unity messages, while an unknown one sends only one, as the
        // next test shows. Both record the name in lst_btn.
        assertEquals(2, unity().size());
        assertEquals("Button_Garage", MyUtils.lst_btn);
        assertTrue(bannerShown());
        assertTrue(dialogShown());
    }

    @Test
    public void unknownButtonsOnlyMessageUnity() {
        lock(3);
        MyUtils.showbutton("Button_Nothing");
        settle(5);
        assertEquals(1, unity().size());
        assertEquals("Button_Nothing", MyUtils.lst_btn);
        assertFalse(bannerShown());
        assertFalse(dialogShown());
    }

    @Test
    public void adSwitchAtLevelZeroGivesOnlyVideoAndNativeSlots() {
        // lockNumber is unset here, and Lock.lockNumber reads it as 0. At that level every slot
        // from 2 to 13 except 5 and 11 shows no banner and no dialog.
        for (int slot = 2; slot <= 13; slot++) {
            if (slot != 5 && slot != 11) {
                MyUtils.adkaiguankongzhi(slot);
            }
        }
        settle(5);
        assertFalse(bannerShown());
        assertFalse(dialogShown());
        MyUtils.adkaiguankongzhi(5);
        MyUtils.adkaiguankongzhi(11);
        settle(5);
        // Slots 5 and 11 together give one reward and a dialog.
        assertEquals(1, rewards());
        assertTrue(dialogShown());
    }

    @Test
    public void adSwitchAtLevelsOneAndTwoAlwaysGivesVideoAndNativeSlots() {
        for (int level = 1; level <= 2; level++) {
            lock(level);
            MyUtils.adkaiguankongzhi(5);
            MyUtils.adkaiguankongzhi(11);
            settle(5);
            // Rewards are never cleared between passes, so the count after level n is n: pass 1
            // gives 1 and pass 2 gives 2.
            assertEquals(level, rewards());
            assertTrue(dialogShown());
            // Dismissing the dialog means the next pass succeeds only if a new dialog opens.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void adSwitchAtLevelThreeGivesEverySlotAndAboveNone() {
        lock(3);
        MyUtils.adkaiguankongzhi(3);
        MyUtils.adkaiguankongzhi(9);
        settle(5);
        assertTrue(bannerShown());
        assertTrue(dialogShown());
        lock(4);
        MyUtils.adkaiguankongzhi(5);
        settle(5);
        // rewards counts from setup, so 0 also shows that slots 3 and 9 at level 3 gave no reward.
        assertEquals(0, rewards());
    }

    @Test
    public void bannerSitsAtTheFootAndANewOneReplacesTheOld() {
        MyUtils.shoubanner();
        // shoubanner is called twice, yet after settling there is one banner frame holding one
        // strip. initBanner removed the first frame and cancelled its load.
        MyUtils.shoubanner();
        settle(1);
        assertEquals(2, content.getChildCount());
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void nativeAdShowsOverTheGameAfterFourSecondsUntilClosed() {
        MyUtils.yuansheng();
        // No dialog after 3 seconds but one after 5 places the native ad's delay between those two
        // times.
        settle(3);
        assertFalse(dialogShown());
        settle(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button has no listener, so clicking it only dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoGivesTheRewardToUnity() {
        MyUtils.mmPlayvideo();
        settle(1);
        // mmPlayvideo and shiping1 each give exactly one reward within a second, because the video
        // loads and shows on posted callbacks.
        assertEquals(1, rewards());
        MyUtils.shiping1();
        settle(1);
        assertEquals(2, rewards());
    }

    @Test
    public void privacyDialogOpensEachTextAndItsNegativeButtonExits() {
        MyUtils.yinsizhengce();
        settle(1);
        assertTrue(MyUtils.dialog.isShowing());
        // The terms link is drawn underlined by setting the paint's underline flag.
        assertTrue((MyUtils.tv_terms.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        MyUtils.tv_terms.performClick();
        assertTrue(MyUtils.dialog1.isShowing());
        assertEquals(game.getString(R.string.text_terms), MyUtils.tv_terms1.getText().toString());
        MyUtils.dialog1.dismiss();
        MyUtils.tv_privacy.performClick();
        assertEquals(game.getString(R.string.text_privacy), MyUtils.tv_privacy1.getText().toString());
        // The privacy dialog's negative button leaves the app: the ad SDK exits, the screen
        // finishes and the process is killed.
        MyUtils.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(1);
        assertExited();
    }

    @Test
    public void videoPromptDialogsShow() {
        MyUtils.shipingduihuak();
        settle(1);
        Dialog first = ShadowDialog.getLatestDialog();
        MyUtils.shipingduihuak2();
        settle(1);
        // Opening the second prompt leaves the first one showing, so both are open at once.
        assertTrue(first.isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(dialogShown());
    }

    @Test
    public void openopposdkOpensTheGameCenter() {
        MyUtils.Openopposdk();
        // Openopposdk goes through GameCenterSDK.getInstance, which MyApp start-up has initialised
        // in this test process.
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg.startsWith("jumpLeisureSubject"));
    }

    @Test
    public void exitLeavesTheAdSdkFinishesAndEndsTheProcess() {
        MyUtils.tuichu1();
        settle(1);
        assertExited();
    }

    private void assertExited() {
        // Only the first MobAd line is checked, so no ad may log under MobAd between setup and the
        // exit.
        assertEquals("exit", ShadowLog.getLogsForTag("MobAd").get(0).msg);
        assertTrue(game.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void messagesToUnityAndTheStaticHelpers() {
        MyUtils.ob();
        MyUtils.he();
        MyUtils.se();
        // ob, he and se each send one Unity message, and gps returns its argument unchanged.
        assertEquals(3, unity().size());
        assertEquals("gps", MyUtils.gps("gps"));
        assertNotNull(MyUtils.getInstance());
        assertSame(MyUtils.getInstance(), MyUtils.getInstance());
    }
}
