// Stand-in for the host framework's QuickSDK: holds the notifiers that the game registers.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
