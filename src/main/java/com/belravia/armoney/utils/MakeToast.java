/*
 * Creating an instance shows the text right away as a short toast.
 */
package com.belravia.armoney.utils;

import android.widget.Toast;

import com.belravia.armoney.Cash4Earn;

public class MakeToast {

    public MakeToast(String text) {
        Toast.makeText(Cash4Earn.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
