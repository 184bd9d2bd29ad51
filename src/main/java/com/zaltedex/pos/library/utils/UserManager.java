/*
 * Holds the current user's token, role flag, account and merchant name in one shared instance;
 * login sets all four together and logout clears them.
 */
package com.zaltedex.pos.library.utils;

/**
 * The logged-in user: a merchant or a cashier, with the token the gateway gave at login.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private String token;
    private boolean merchant;
    private String account;
    private String merchantName;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void login(String token, boolean merchant, String account, String merchantName) {
        this.token = token;
        this.merchant = merchant;
        this.account = account;
        this.merchantName = merchantName;
    }

    public void logout() {
        // Logout reuses login with nulls and false, so afterwards isMerchant returns false and
        // every getter returns null.
        login(null, false, null, null);
    }

    public String getToken() {
        return token;
    }

    public boolean isMerchant() {
        return merchant;
    }

    public String getAccount() {
        return account;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
