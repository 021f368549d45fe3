/*
 * Reply of the credit history request: a status and one page of earnings, each with a name, points
 * and a date.
 */
package com.belravia.armoney.models;

import java.util.List;

public class CreditHistoryModel {
    public int status;
    public List<DataItem> data;

    public static class DataItem {
        public String name;
        public int points;
        public String date;
    }
}
