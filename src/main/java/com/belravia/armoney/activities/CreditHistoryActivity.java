/*
 * Shows the user's credit history as a paged list. Page 1 is requested on creation, and Paginate,
 * which is built after the first page returns data, calls onLoadMore for further pages. The
 * request callback and the Paginate callbacks share the page field and the loading flag, and a
 * failed request steps page back so the next load retries it. A Facebook banner is pinned to the
 * top of the layout and a Google banner, with a Facebook fallback, to the bottom, while a Google
 * interstitial, also with a Facebook fallback, is shown as soon as it loads.
 */
package com.belravia.armoney.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belravia.armoney.Cash4Earn;
import com.belravia.armoney.R;
import com.belravia.armoney.adapters.CreditHistoryAdapter;
import com.belravia.armoney.databinding.ActivityCreditHistoryBinding;
import com.belravia.armoney.interfaces.ItemClickListner;
import com.belravia.armoney.models.CreditHistoryModel;
import com.belravia.armoney.utils.MakeToast;
import com.belravia.armoney.utils.SharedPrefs;
import com.belravia.armoney.utils.paginate.Paginate;
import com.belravia.armoney.wsutils.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditHistoryActivity extends BaseActivity implements ItemClickListner, Paginate.Callbacks {

    private ActivityCreditHistoryBinding binding;
    private CreditHistoryAdapter adapter;
    /**
     * Holds every row loaded so far; a successful page 1 replaces it and later pages append to it.
     */
    private ArrayList<CreditHistoryModel.DataItem> arrayList;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Created once, after the first non-empty page, and reused for all later pages.
     */
    private Paginate paginate;
    private int count = 0;
    /**
     * Last requested page number, starting at 1; onLoadMore raises it and a failed or offline
     * request lowers it again.
     */
    private int page = 1;
    /**
     * True while a page request is in flight; Paginate reads it through isLoading.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_history);

        insertBanner2();

        loadBanner();

        showAdvertize();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Loads the first page; the list and paginate are set up only once this returns data.
        requestForCreditHistory(page);

    }

    /**
     * The parameter shadows the page field: page here is the page being requested, while the
     * failure paths reach the field through this.page.
     */
    private void requestForCreditHistory(final int page) {
        if (Cash4Earn.isNetConnectionAvailable()) {
            // Set only when a request is actually sent; the offline branch leaves it unchanged.
            loading = true;
            ApiInterface apiInterface = Cash4Earn.getClient().create(ApiInterface.class);
            Call<CreditHistoryModel> call = apiInterface.creditHistory("daily_earning_list",
                    SharedPrefs.getInteger("UserId"), page);
            call.enqueue(new Callback<CreditHistoryModel>() {
                @Override
                public void onResponse(@NonNull Call<CreditHistoryModel> call, @NonNull Response<CreditHistoryModel> response) {
                    CreditHistoryModel creditHistoryModel = response.body();
                    loading = false;
                    if (creditHistoryModel != null && creditHistoryModel.status == 1) {
                        if (creditHistoryModel.data != null && creditHistoryModel.data.size() > 0) {
                            // Page 1 builds the list from scratch: it shows the list, attaches a
                            // new adapter and creates paginate with a loading trigger threshold of
                            // 10 and a loading row.
                            if (page == 1) {
                                binding.tvNoCredit.setVisibility(View.GONE);
                                binding.rvCredit.setVisibility(View.VISIBLE);
                                arrayList = new ArrayList<>();
                                arrayList.addAll(creditHistoryModel.data);
                                binding.rvCredit.setLayoutManager(new LinearLayoutManager(CreditHistoryActivity.this));
                                adapter = new CreditHistoryAdapter(CreditHistoryActivity.this, arrayList, CreditHistoryActivity.this);
                                binding.rvCredit.setAdapter(adapter);

                                // The null check stops a later page-1 response from building a
                                // second Paginate on the same RecyclerView.
                                if (paginate == null) {
                                    paginate = Paginate.with(binding.rvCredit, CreditHistoryActivity.this)
                                            .setLoadingTriggerThreshold(10)
                                            .addLoadingListItem(true)
                                            .build();
                                }
                            } else {
                                // Later pages append to the list and adapter that page 1 created,
                                // so they depend on page 1 having returned data.
                                arrayList.addAll(creditHistoryModel.data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page 1 means there is no history, shown with tvNoCredit; an
                            // empty later page marks the end, so paginate stops asking for more.
                            if (page == 1) {
                                binding.rvCredit.setVisibility(View.GONE);
                                binding.tvNoCredit.setVisibility(View.VISIBLE);
                            } else {
                                paginate.setHasMoreDataToLoad(false);
                            }
                        }

                    } else if (page == 1) {
                        // A null body or a status other than 1 shows the empty state only on page
                        // 1; on later pages the list is left as it is and page is not stepped
                        // back.
                        binding.rvCredit.setVisibility(View.GONE);
                        binding.tvNoCredit.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CreditHistoryModel> call, @NonNull Throwable t) {
                    loading = false;
                    // Steps the field back so the next onLoadMore asks for the same page: if page
                    // 3 fails, page returns to 2 and the next increment retries 3.
                    CreditHistoryActivity.this.page--;
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });

        } else {
            // Offline, the page is stepped back the same way and no request is sent, so loading
            // stays false.
            this.page--;
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void click(int position) {

    }

    @Override
    public void onLoadMore() {
        // Raises the page before requesting it, which is why the failure paths lower it again.
        page++;
        requestForCreditHistory(page);

    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Returns the in-flight flag, the same value isLoading reports.
        return loading;
    }

    /**
     * Loads a Google interstitial and shows it as soon as it loads; if loading fails, the Facebook
     * interstitial facebook_interstitial1 is loaded and shown from its own load callback.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize();
            }
        });

        // The unit id comes from generateAdsRandomNumber: 3 picks interstitial3, 2 picks
        // interstitial2 and any other value picks interstitial1.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            int adNumber = generateAdsRandomNumber();
            if (adNumber == 3) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (adNumber == 2) {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void showFacebookAdvertize() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));

        // Load a new interstitial ad
        interstitialAd.loadAd();

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Interstitial ad is loaded and ready to be displayed
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Adds a Google banner (unit banner1) pinned to the bottom of rlContainer; if it fails to
     * load, it is hidden and a Facebook banner takes the same bottom position.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner1"));
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    /**
     * Fallback banner for loadBanner, placed at the bottom where the failed Google banner was.
     */
    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString(
                "facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.loadAd();
    }

    /**
     * Facebook banner pinned to the top of rlContainer, added in onCreate before the bottom
     * banner.
     */
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString(
                "facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer.addView(adView, params);
        adView.loadAd();
    }
}
