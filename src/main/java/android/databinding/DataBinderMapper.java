/*
 * Maps a layout id to the binding class for that layout: getDataBinder wraps the inflated view in
 * the color quiz or credit history binding and returns null for any other id.
 */
package android.databinding;

import android.view.View;

import com.belravia.armoney.R;
import com.belravia.armoney.databinding.ActivityColorQuizBinding;
import com.belravia.armoney.databinding.ActivityCreditHistoryBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_color_quiz:
                return new ActivityColorQuizBinding(bindingComponent, view);
            case R.layout.activity_credit_history:
                return new ActivityCreditHistoryBinding(bindingComponent, view);
        }
        return null;
    }
}
