// Stand-in for Facebook Audience Network, which is not rebuilt: an ad.
package com.facebook.ads;

public interface Ad {
}
