// Stand-in for the ad consent library: no consent form is shown, and the request is a plain one.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
