/*
 * Reads and writes the chosen account's name and token in the default shared preferences, and
 * finds accounts by name through the platform AccountManager. saveAccount writes four things in
 * one editor: the name, the token, a key named after the account that holds its token, and the
 * name added to a set of custom accounts. getAccountName, getAccountToken, getCustomAccounts and
 * getStoredString read these values back. The write methods use apply on SDK 9 or higher and
 * commit otherwise.
 */
package org.pelrirel.android.seasons.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AccountStorage {

    /**
     * Looks up an account
     *
     * @param context     a context
     * @param accountName the desired account name, may be null
     * @return the account, or null if not found
     */
    public static Account findAccountByName(Context context, String accountName) {
        // Returns null when the name is null or when no account of the queried type has that name.
        // The first match wins.
        Account account = null;

        if (accountName != null) {
            AccountManager accountManager = AccountManager.get(context);
            // Only accounts of type com.google are searched, so the name of an account of any
            // other type gives null.
            Account[] accounts = accountManager.getAccountsByType("com.google");
            for (Account tempAccount : accounts) {
                if (accountName.equals(tempAccount.name)) {
                    account = tempAccount;
                    break;
                }
            }
        }

        return account;
    }

    /**
     * Get the selected account from shared preference of default account
     */
    public static String getAccountName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Null when no account was saved, or after clearAccountName has removed the key.
        return prefs.getString("account_name", null);
    }

    /**
     * Save the selected account to shared preference of default account
     */
    @TargetApi(9)
    public static void saveAccountName(Context context, String accountName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("account_name", accountName);
        // apply writes in the background and is available from API 9, so older versions fall back
        // to the blocking commit.
        if (android.os.Build.VERSION.SDK_INT >= 9)
            editor.apply();
        else
            editor.commit();
    }

    @TargetApi(9)
    public static void clearAccountName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("account_name");
        if (android.os.Build.VERSION.SDK_INT >= 9)
            editor.apply();
        else
            editor.commit();
    }

    public static String getAccountToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("account_token", null);
    }

    public static String[] getCustomAccounts(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default set gives a zero-length array when nothing was saved. Array order
        // follows HashSet iteration, which is unspecified.
        Set<String> stringSet = prefs.getStringSet("custom_accounts", new HashSet<String>());
        return stringSet.toArray(new String[stringSet.size()]);
    }

    /**
     * The key is used as given, so passing an account name returns the token that saveAccount
     * stored under that name.
     */
    public static String getStoredString(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, null);
    }

    @TargetApi(9)
    public static void saveAccount(Context context, String accountName, String accountToken) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("account_name", accountName);
        editor.putString("account_token", accountToken);
        // The token is also stored under the account name itself, so each saved account's token
        // can later be fetched with getStoredString(context, name).
        editor.putString(accountName, accountToken);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // copy, the set returned by SharedPreferences must not be modified
        Set<String> stringSet = new HashSet<>(prefs.getStringSet("custom_accounts", new HashSet<String>()));
        stringSet.add(accountName);
        editor.putStringSet("custom_accounts", stringSet);
        if (android.os.Build.VERSION.SDK_INT >= 9)
            editor.apply();
        else
            editor.commit();
        Map<String, ?> all = prefs.getAll();
        for (String key : all.keySet())
            Log.d("test", "key = " + key);
    }
}
