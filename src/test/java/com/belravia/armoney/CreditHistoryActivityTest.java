/*
 * Robolectric tests for CreditHistoryActivity against the local API server. Earnings are first
 * posted through the app's own client; the list is then opened, scrolled and checked, along with
 * the empty and failing cases.
 */
package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.armoney.activities.CreditHistoryActivity;
import com.belravia.armoney.utils.SharedPrefs;
import com.belravia.armoney.wsutils.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditHistoryActivityTest {

    private static CreditHistoryActivity open(int userId) throws Exception {
        TestApi.start();
        SharedPrefs.putInteger("UserId", userId);
        return Robolectric.buildActivity(CreditHistoryActivity.class).setup().get();
    }

    private static void scrollTo(RecyclerView list, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls 20 pixels at a time for at most 1000 steps, idling between steps so layout and
        // posted loads run, and then expects to stop exactly at the position.
        for (int i = 0; i < 1000 && layoutManager.findLastVisibleItemPosition() < position; i++) {
            list.scrollBy(0, 20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(position, layoutManager.findLastVisibleItemPosition());
    }

    @Test
    public void listsEveryEarningPageByPage() throws Exception {
        TestApi.start();
        for (int i = 0; i < 12; i++) {
            // Twelve earnings of 10 points each for user 201, which the server returns as two
            // pages of ten or fewer.
            Cash4Earn.getClient().create(ApiInterface.class).gameQuiz("earning", "color_quiz", 201).execute();
        }
        CreditHistoryActivity activity = open(201);
        RecyclerView list = activity.findViewById(R.id.rvCredit);
        // 13 is the twelve earnings plus Paginate's loading row.
        TestApi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.rlContainer)).getChildCount());
        scrollTo(list, 11);
        // With the last earning in view, the count drops to 12: the loading row is gone because no
        // further page is expected.
        TestApi.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        TextView points = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tvPoints);
        assertEquals(activity.getString(R.string.label_points, 10), points.getText().toString());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsNoCreditForAnEmptyListAndToastsWithoutNetwork() throws Exception {
        // No test earns for user 202, so its list is empty and tvNoCredit is shown.
        View noCredit = open(202).findViewById(R.id.tvNoCredit);
        TestApi.waitFor(() -> noCredit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noCredit.getVisibility());

        // Port 1 makes the next activity's request fail, which gives the try-again toast.
        TestApi.use("1");
        Robolectric.buildActivity(CreditHistoryActivity.class).setup();
        TestApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(noCredit.getContext().getString(R.string.label_please_try_again_later), ShadowToast.getTextOfLatestToast());

        // With no active network, the check-internet toast is asserted right after open, with no
        // waiting.
        shadowOf(noCredit.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(202);
        assertEquals(noCredit.getContext().getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
    }
}
