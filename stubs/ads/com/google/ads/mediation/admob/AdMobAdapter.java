/* Stand-in for the ads SDK (an ad service, not served here): the network whose extras a request carries. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
