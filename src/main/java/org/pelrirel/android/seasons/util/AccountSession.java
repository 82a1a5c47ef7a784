/*
 * Holds one process-wide static account id, which stays null until setAccountId is called.
 */
package org.pelrirel.android.seasons.util;

public class AccountSession {
    private static String accountId;

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String accountId) {
        AccountSession.accountId = accountId;
    }
}
