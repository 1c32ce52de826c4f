// Stand-in for the ad SDK behind ADSDK's splash and reward-video screens: the ad service is not rebuilt here,
// so it has no ad to give and says so.
package ad;

import android.app.Activity;

public class AdService {
    /** The answer to every request: no ad to show. */
    public static final String NO_AD = "no ad";

    /** Asks the service for an ad of the app and placement, to show in the activity: answers why none is shown. */
    public static String show(Activity activity, String appID, String placementID) {
        return NO_AD;
    }
}
