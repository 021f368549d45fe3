/*
 * Callback the list adapters use to pass on a tapped row's adapter position.
 */
package com.belravia.armoney.interfaces;

public interface ItemClickListner {
    void click(int position);
}
