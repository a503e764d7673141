// Stand-in for Facebook Audience Network, which is not rebuilt: a failed load.
package com.facebook.ads;

public class AdError {
}
