/*
 * Robolectric tests that drive ColorQuizActivity against the local API server by tapping tiles and
 * Next, checking the toasts, the verdict text, the progress counter and the reward dialog.
 * Preferences are stored before open, so each test starts with a known user id and progress.
 */
package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.armoney.activities.ColorQuizActivity;
import com.belravia.armoney.utils.SharedPrefs;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorQuizActivityTest {

    /**
     * The sixteen color names in order; the tests assume tile position i shows NAMES.get(i).
     */
    private static final List<String> NAMES = Arrays.asList("Pink", "Maroon", "Blue", "Purple", "Light Green", "Teel",
            "Cyan", "Lime", "Light Orange", "Yellow", "Brown", "Gray", "Orange", "Green", "Indigo", "Red");

    private static ColorQuizActivity open() throws Exception {
        TestApi.start();
        return Robolectric.buildActivity(ColorQuizActivity.class).setup().get();
    }

    private static String text(ColorQuizActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int answer(ColorQuizActivity activity) {
        int i = 0;
        // Finds the index of the name the question shows; if none matches, NAMES.get throws once i
        // reaches 16.
        while (!text(activity, R.id.tvQuestion).equals(activity.getString(R.string.label_color_name, NAMES.get(i)))) {
            i++;
        }
        return i;
    }

    private static void tap(ColorQuizActivity activity, int tile) {
        // Idling first lets pending layout run so the tile's holder exists; before layout,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.rvQuestion)).findViewHolderForAdapterPosition(tile).itemView.performClick();
    }

    private static void choose(ColorQuizActivity activity, int tile) {
        tap(activity, tile);
        activity.findViewById(R.id.btnNext).performClick();
    }

    @Test
    public void quizCountsRightAnswersAndResumes() throws Exception {
        ColorQuizActivity activity = open();
        assertEquals(16, ((RecyclerView) activity.findViewById(R.id.rvQuestion)).getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llContain)).getChildCount());
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(activity.getString(R.string.label_select_any_color), ShadowToast.getTextOfLatestToast());

        tap(activity, answer(activity));
        // (answer + 1) % 16 picks a different tile and wraps 15 to 0; it replaces the first tap,
        // so Next checks the wrong choice.
        choose(activity, (answer(activity) + 1) % 16);
        assertEquals(activity.getString(R.string.label_your_answer_wrong), text(activity, R.id.tvAnswer));
        // Advancing four seconds runs whatever the activity posted to happen after a verdict.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

        choose(activity, answer(activity));
        assertEquals(activity.getString(R.string.label_your_answer_correct), text(activity, R.id.tvAnswer));
        assertEquals("1", text(activity, R.id.tvStartProgress));
        // Next stays disabled for a while after a right answer and is enabled again within four
        // seconds.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());

        // A new activity reads the progress the first one stored, so the counter shows 1.
        ColorQuizActivity reopened = open();
        assertEquals(activity.getString(R.string.label_current_progress, "1"), text(reopened, R.id.tvProgress));
        reopened.findViewById(R.id.ivBack).performClick();
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void twentiethRightAnswerPostsTheEarningAndShowsTheReward() throws Exception {
        SharedPrefs.putInteger("UserId", 101);
        // With 19 stored, the next right answer is the twentieth, which sends the earning for user
        // 101.
        SharedPrefs.putInteger("ColorPoint", 19);
        ColorQuizActivity activity = open();
        choose(activity, answer(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.label_points, 10), shadowOf(dialog).getMessage().toString());
        // No other test earns for user 101, so its total on the server after one earning is 10.
        TestApi.waitFor(() -> SharedPrefs.getInteger("Points") == 10);
        assertEquals(10, SharedPrefs.getInteger("Points"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("0", text(activity, R.id.tvStartProgress));
    }

    @Test
    public void twentiethRightAnswerWithoutNetworkToasts() throws Exception {
        SharedPrefs.putInteger("ColorPoint", 19);
        ColorQuizActivity activity = open();
        // Port 1, where the server isn't listening, makes the request fail even though the
        // activity opened normally.
        TestApi.use("1");
        choose(activity, answer(activity));
        TestApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.label_please_try_again_later), ShadowToast.getTextOfLatestToast());

        SharedPrefs.putInteger("ColorPoint", 19);
        activity = open();
        // The no-network toast is asserted right after the tap, so it has to be shown without
        // waiting.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        choose(activity, answer(activity));
        assertEquals(activity.getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
    }
}
