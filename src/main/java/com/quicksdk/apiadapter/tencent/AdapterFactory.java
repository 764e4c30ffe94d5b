package com.quicksdk.apiadapter.tencent;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;

/**
 * Gives the framework the tencent channel's adapters, returning the one shared instance of each
 * adapter class from its getInstance method, so repeated calls yield the same objects.
 */
public class AdapterFactory implements IAdapterFactory {

    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }

    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }

    /**
     * Returns the same ActivityAdapter that installs DelegateInstrumentation.
     */
    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }
}
