// Stand-in for the host framework's adapter factory interface, implemented by each channel.
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();

    IActivityAdapter adtActivity();
}
