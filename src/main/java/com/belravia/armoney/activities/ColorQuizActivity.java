/*
 * Runs a color-naming quiz: each round shows sixteen colored tiles in a four-column grid and asks
 * for one randomly chosen name, and the user taps a tile and presses Next to check it. Correct
 * answers raise a score kept in SharedPrefs under ColorPoint. Each time the score becomes even, a
 * preloaded interstitial is shown and another is preloaded. Reaching exactly 20 reports the quiz
 * to the server and opens a reward dialog. Ads follow one pattern: a Google ad is tried first, and
 * a Facebook ad with an id from SharedPrefs is used when it fails to load.
 */
package com.belravia.armoney.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belravia.armoney.Cash4Earn;
import com.belravia.armoney.R;
import com.belravia.armoney.adapters.ColorAdapter;
import com.belravia.armoney.databinding.ActivityColorQuizBinding;
import com.belravia.armoney.interfaces.ItemClickListner;
import com.belravia.armoney.models.ColorModel;
import com.belravia.armoney.models.UserModel;
import com.belravia.armoney.utils.DialogUtils;
import com.belravia.armoney.utils.MakeToast;
import com.belravia.armoney.utils.SharedPrefs;
import com.belravia.armoney.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorQuizActivity extends BaseActivity implements ItemClickListner, View.OnClickListener {

    private ArrayList<ColorModel> arrayList;
    private ActivityColorQuizBinding binding;
    /**
     * selectedPosition is the index of the last tapped tile (0 until a tap); itemNumber is the
     * index of the tile being asked for.
     */
    private int selectedPosition, itemNumber;
    /**
     * Name of the color being asked for; setAdapter replaces this initial value in onCreate before
     * any answer is checked.
     */
    private String colorName = "Black";
    /**
     * Number of correct answers, restored from and written back to SharedPrefs key ColorPoint.
     */
    private int count = 0;
    private static Random rand;
    private ColorAdapter adapter;
    private InterstitialAd interstitialAd, interstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd, mInterstitialAd2;
    /**
     * Parallel to nameArray: the color resource at index i is shown with the name at the same
     * index, so the two arrays must keep matching order and length (16 entries).
     */
    private int[] colorArray = {R.color.colorPink, R.color.colorMaroon, R.color.colorBlue, R.color.colorPurple,
            R.color.colorLightGreen, R.color.colorTeel, R.color.colorCyan, R.color.colorLime, R.color.colorOrange,
            R.color.colorYellow, R.color.colorBrown, R.color.colorGray, R.color.colorDeepOrange, R.color.colorGreen,
            R.color.colorIndigo, R.color.colorRed};
    private String[] nameArray = {"Pink", "Maroon", "Blue", "Purple", "Light Green", "Teel", "Cyan", "Lime",
            "Light Orange", "Yellow", "Brown", "Gray", "Orange", "Green", "Indigo", "Red"};
    private int adCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_color_quiz);

        // Must exist before setAdapter, which reads its size and fills it.
        arrayList = new ArrayList<>();

        allClickListner();

        setAdapter();

        // Restores progress from earlier sessions before setData displays it.
        count = SharedPrefs.getInteger("ColorPoint");

        setData();

        // The interstitial listeners hide this dialog when an ad loads or fails to load.
        showProgressDialog();

        // Adds the Facebook banner at index 0 of llContain, so it sits above the Google banner
        // that loadBanner appends next.
        insertBanner2();

        loadBanner();

        // Preloads an interstitial that loadAdvertise shows later, while showAdvertize2 loads a
        // second one that is shown as soon as it arrives.
        showAdvertize();

        showAdvertize2();
    }

    /**
     * Loads a Google interstitial and shows it the moment it loads; if loading fails, it falls
     * back to the Facebook interstitial in showFacebookAdvertize2.
     */
    private void showAdvertize2() {
        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd2.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize2();
            }
        });

        // The unit id comes from generateAdsRandomNumber: 3 picks interstitial3, 2 picks
        // interstitial2 and any other value picks interstitial1.
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            int adNumber = generateAdsRandomNumber();
            if (adNumber == 3) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial3"));
            } else if (adNumber == 2) {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial2"));
            } else {
                mInterstitialAd2.setAdUnitId(SharedPrefs.getString("interstitial1"));
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest);
        }
    }

    /**
     * Fallback that loads the Facebook interstitial stored as facebook_interstitial1 and shows it
     * from its onAdLoaded callback.
     */
    private void showFacebookAdvertize2() {
        // Instantiate an InterstitialAd object.
        interstitialAd2 = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial1"));

        // Load a new interstitial ad
        interstitialAd2.loadAd();

        // Set listeners for the Interstitial Ad
        interstitialAd2.setAdListener(new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Interstitial ad is loaded and ready to be displayed
                if (interstitialAd2 != null) {
                    interstitialAd2.show();
                }
            }
        });
    }

    /**
     * Shows whichever preloaded interstitial is available: the Google one if it has finished
     * loading, otherwise the Facebook fallback if showFacebookAdvertize created one.
     */
    private void loadAdvertise() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Preloads a Google interstitial without showing it, so loadAdvertise can show it later. Its
     * load listener only hides the progress dialog, and a failed load preloads the Facebook
     * fallback instead.
     */
    private void showAdvertize() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgeressDialog();
                showFacebookAdvertize();
            }
        });

        // Same unit-id choice as in showAdvertize2, made only when this ad is neither loading nor
        // loaded.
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

    /**
     * Creates and loads the facebook_interstitial2 interstitial but does not show it;
     * loadAdvertise shows it when the Google ad is not ready.
     */
    private void showFacebookAdvertize() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, SharedPrefs.getString("facebook_interstitial2"));

        // Load a new interstitial ad
        interstitialAd.loadAd();
    }

    /**
     * Appends a Google banner (unit banner2) to llContain; if it fails to load, it is set to GONE
     * and a Facebook banner is appended in its place.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SharedPrefs.getString("banner2"));
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
                insertBanner();
            }
        });

        binding.llContain.addView(adView);
    }

    /**
     * Facebook banner appended at the end of llContain, used only as the fallback for the Google
     * banner.
     */
    private void insertBanner() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString(
                "facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        binding.llContain.addView(adView);
        adView.loadAd();
    }

    /**
     * Facebook banner inserted at index 0, so it stays first in llContain whatever is added after
     * it.
     */
    private void insertBanner2() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SharedPrefs.getString(
                "facebook_banner1"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        binding.llContain.addView(adView, 0);
        adView.loadAd();
    }

    private void allClickListner() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against pressing Next before choosing: selectedPosition starts at 0 and
                // setAdapter clears every isSelected, so the check passes only after click marks a
                // tile in the current round.
                if (arrayList.get(selectedPosition).isSelected) {
                    binding.tvAnswer.setVisibility(View.VISIBLE);
                    binding.btnNext.setBackgroundResource(R.drawable.gray_rectangle);
                    // Next stays disabled for 3000 ms so the result can be read and the same round
                    // cannot be answered twice. The delayed task then hides the result and starts
                    // a new round through setAdapter.
                    binding.btnNext.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvAnswer.setVisibility(View.GONE);
                            binding.btnNext.setBackgroundResource(R.drawable.button_rectangle);
                            binding.btnNext.setEnabled(true);
                            setAdapter();
                        }
                    }, 3000);
                    // This comparison runs before the delayed setAdapter, so it still uses the
                    // current round's colorName.
                    if (colorName.equalsIgnoreCase(arrayList.get(selectedPosition).colorName)) {
                        binding.tvAnswer.setText(R.string.label_your_answer_correct);
                        count++;
                        // Ads trigger on even scores: a score going from 3 to 4 shows the
                        // preloaded interstitial and preloads another, while going from 4 to 5
                        // does not.
                        if (count % 2 == 0) {
                            loadAdvertise();
                            showAdvertize();
                        }
                        setData();
                        // Only the exact value 20 triggers the server report and the reward dialog
                        // (19 to 20 is also even, so an ad shows too). This activity is passed to
                        // the dialog as its click listener, and its onClick clears the stored
                        // score.
                        if (count == 20) {
                            requestForColor();
                            DialogUtils.showRewardPointDialog(ColorQuizActivity.this, UserModel.GAME_POINTS,
                                    getString(R.string.congratulation_you_ve_won), ColorQuizActivity.this);
                        }
                    } else {
                        binding.tvAnswer.setText(R.string.label_your_answer_wrong);
                    }
                } else {
                    new MakeToast(getString(R.string.label_select_any_color));
                }
            }
        });
    }

    /**
     * Refreshes the progress label, counter and bar from count and stores it under ColorPoint, so
     * callers run it after each change to count.
     */
    private void setData() {
        binding.tvProgress.setText(String.format(getString(R.string.label_current_progress), count + ""));
        binding.tvStartProgress.setText(count + "");
        binding.progress.setProgress(count);
        SharedPrefs.putInteger("ColorPoint", count);
    }

    /**
     * Starts a new round: rebuilds all sixteen tile models as unselected, picks a random target
     * index, shows its name in the question and attaches a new adapter.
     */
    private void setAdapter() {
        // The same list is reused across rounds, so it is emptied before refilling; otherwise
        // tiles from earlier rounds would pile up.
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        for (int i = 0; i < colorArray.length; i++) {
            ColorModel model = new ColorModel();
            model.colorCode = colorArray[i];
            model.colorName = nameArray[i];
            model.isSelected = false;
            arrayList.add(model);
        }

        itemNumber = randomItem(arrayList);

        colorName = arrayList.get(itemNumber).colorName;

        binding.tvQuestion.setText(String.format(getString(R.string.label_color_name),
                arrayList.get(itemNumber).colorName));

        // Four columns lay the sixteen tiles out as four rows, and vertical scrolling is turned
        // off so the grid stays fixed.
        binding.rvQuestion.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new ColorAdapter(this, arrayList, this);

        binding.rvQuestion.setAdapter(adapter);
    }

    /**
     * Records the tapped index, marks only that tile as selected and clears any earlier choice,
     * then redraws the grid.
     */
    @Override
    public void click(int position) {
        selectedPosition = position;
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == selectedPosition) {
                arrayList.get(i).isSelected = true;
            } else {
                arrayList.get(i).isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns an index from 0 to size-1 using a new Random stored in the static field; an empty
     * list makes nextInt throw IllegalArgumentException.
     */
    public static int randomItem(ArrayList<ColorModel> myArrayList) {
        rand = new Random();
        return rand.nextInt(myArrayList.size());
    }

    /**
     * Resets progress: removes ColorPoint, reads back whatever SharedPrefs.getInteger returns for
     * the removed key, then shows and stores that value through setData.
     */
    @Override
    public void onClick(View view) {
        SharedPrefs.removeKey("ColorPoint");
        count = SharedPrefs.getInteger("ColorPoint");
        setData();
    }

    /**
     * Reports a finished quiz for the stored UserId; when the server answers with status 1,
     * totalEarnPoints is parsed and saved as the user's points.
     */
    private void requestForColor() {
        if (Cash4Earn.isNetConnectionAvailable()) {
            ApiInterface apiInterface = Cash4Earn.getClient().create(ApiInterface.class);
            Call<UserModel> call = apiInterface.gameQuiz("earning", "color_quiz",
                    SharedPrefs.getInteger("UserId"));
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        if (userModel.status == 1) {
                            // totalEarnPoints must be a numeric string, or Integer.parseInt throws
                            // NumberFormatException.
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                        }
                    } else {
                        // Reached only for a null body; a non-null body with a status other than 1
                        // changes nothing and shows no message.
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });

        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
