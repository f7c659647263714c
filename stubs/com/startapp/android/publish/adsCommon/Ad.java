// Stand-in for the StartApp ad SDK's ad, handed to AdDisplayListener.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
