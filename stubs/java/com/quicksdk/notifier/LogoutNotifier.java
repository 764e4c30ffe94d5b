// Stand-in for the host framework's LogoutNotifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
}
