// Stand-in for the host framework's LoginNotifier.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
