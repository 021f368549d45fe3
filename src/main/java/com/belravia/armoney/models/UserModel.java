/*
 * Reply of the game quiz request: a status plus totalEarnPoints, which is kept as a string.
 */
package com.belravia.armoney.models;

public class UserModel {
    public static final int GAME_POINTS = 10;

    public int status;
    public String totalEarnPoints;
}
