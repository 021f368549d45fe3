package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.armoney.activities.CreditHistoryActivity;
import com.belravia.armoney.adapters.CreditHistoryAdapter;
import com.belravia.armoney.models.CreditHistoryModel;
import com.belravia.armoney.utils.SharedPrefs;
import com.belravia.armoney.utils.paginate.Paginate;
import com.belravia.armoney.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditHistoryActivityTest implements Paginate.Callbacks {

    private int loads;
    private boolean loading;

    private static CreditHistoryActivity open(int userId) throws Exception {
        TestApi.start();
        SharedPrefs.putInteger("UserId", userId);
        return Robolectric.buildActivity(CreditHistoryActivity.class).setup().get();
    }

    private static void scrollTo(RecyclerView list, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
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
            Cash4Earn.getClient().create(ApiInterface.class).gameQuiz("earning", "color_quiz", 201).execute();
        }
        CreditHistoryActivity activity = open(201);
        RecyclerView list = activity.findViewById(R.id.rvCredit);
        TestApi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.rlContainer)).getChildCount());
        scrollTo(list, 11);
        TestApi.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        TextView points = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tvPoints);
        assertEquals(activity.getString(R.string.label_points, 10), points.getText().toString());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsNoCreditForAnEmptyListAndToastsWithoutNetwork() throws Exception {
        View noCredit = open(202).findViewById(R.id.tvNoCredit);
        TestApi.waitFor(() -> noCredit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noCredit.getVisibility());

        shadowOf(noCredit.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(202);
        assertEquals(noCredit.getContext().getString(R.string.label_check_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagingLoadsAtTheThresholdNotWhileLoadingNorAfterTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CreditHistoryAdapter(activity, new ArrayList<>(
                Collections.nCopies(50, new CreditHistoryModel.DataItem())), null));
        Paginate paginate = Paginate.with(list, this).setLoadingTriggerThreshold(5).addLoadingListItem(true).build();
        activity.setContentView(list);
        assertEquals(51, list.getAdapter().getItemCount());

        scrollTo(list, 43);
        assertEquals(0, loads);
        scrollTo(list, 44);
        assertEquals(1, loads);
        loading = true;
        scrollTo(list, 46);
        assertEquals(1, loads);
        loading = false;
        paginate.setHasMoreDataToLoad(false);
        scrollTo(list, 48);
        assertEquals(1, loads);
        assertEquals(50, list.getAdapter().getItemCount());
    }

    @Override
    public void onLoadMore() {
        loads++;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return false;
    }
}
