/*
 * Picks which ad header loader to show and walks a numbered fallback sequence, keeping all state
 * in static fields shared by every instance. chooseRandomNetwork draws a number from 0 to 99,
 * spreads 100 percent over the enabled networks, builds running-total cutoffs and returns the
 * loader whose cutoff the draw falls under, restarting the fallback position.
 * loadNextFallbackNetwork then advances that position to the next slot that maps to an enabled
 * network and configures its view inside the given header. The notify methods relay activity
 * lifecycle calls to each network instance created so far.
 */
package com.mivorio.dev84484.app320781;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements AdFallbackStrategy {
    private static AdIQualityNetwork adIQualityNetwork;
    private static AdMobNetwork adMobNetwork;
    private static boolean adMobDisabled = false;
    private static int staticAdPercentage;
    private static final boolean adsEnabled = true;
    private static AdZerkNetwork adZerkNetwork;
    private static int leadBoltCutOff;
    private static int amazonPercentage;
    /**
     * AdMob's share of the 100 possible draws; -1 until chooseRandomNetwork fills it in.
     */
    private static int adMobPercentage;
    private static int leadBoltPercentage;
    /**
     * Cutoff fields hold running totals: the AdMob cutoff equals its share, and the LeadBolt
     * cutoff adds its own share on top; -1 means not built.
     */
    private static int adMobCutOff;
    private static BlankLoader amazonNetwork;
    private static BlankBanner leadBoltNetwork;
    private static NoOpHeaderLayout millennialMediaNetwork;
    private static boolean percentagesInitialized;
    private static int adZerkPercentage;
    private static NoOpFooterLayout mobPartnerNetwork;
    private static int mobPartnerCutOff;
    private static int adZerkCutOff;
    private static int millennialMediaCutOff;
    private static int adIQualityCutOff;
    private static int adIQualityPercentage;
    private static int millennialMediaPercentage;
    private static int amazonCutOff;
    private static NullAdNetwork staticAdNetwork;
    private static int mobPartnerPercentage;
    /**
     * Highest slot that loadNextFallbackNetwork scans; it is fixed at class load and not
     * recomputed by setAdMobDisabled.
     */
    private static final int maxFallbackIndex;
    private static final boolean leadBoltEnabled = false;
    private static int staticAdCutOff;
    /**
     * Current fallback slot; it is 0 after a fresh choice, so the next fallback starts at slot 1.
     */
    private static int fallbackIndex;

    static {
        adMobPercentage = -1;
        millennialMediaPercentage = -1;
        mobPartnerPercentage = -1;
        adZerkPercentage = -1;
        staticAdPercentage = -1;
        leadBoltPercentage = -1;
        adIQualityPercentage = -1;
        amazonPercentage = -1;
        adMobCutOff = -1;
        millennialMediaCutOff = -1;
        mobPartnerCutOff = -1;
        adZerkCutOff = -1;
        leadBoltCutOff = -1;
        adIQualityCutOff = -1;
        amazonCutOff = -1;
        staticAdCutOff = -1;
        percentagesInitialized = false;
        // countNetworks reads adMobDisabled, whose false initializer runs earlier in textual
        // order, so here it yields 1 and maxFallbackIndex becomes max(7, 1) = 7.
        int networksLeft = countNetworks();
        maxFallbackIndex = 7 > networksLeft ? 7 : networksLeft;
    }

    /**
     * Passes the activity to onAttach of each network created so far; networks that were never
     * created stay null and are skipped.
     */
    static void notifyActivityCreated(Activity activityReferenceForAd) {
        if (adMobNetwork != null) {
            adMobNetwork.onAttach(activityReferenceForAd);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onAttach(activityReferenceForAd);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onAttach(activityReferenceForAd);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onAttach(activityReferenceForAd);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onAttach(activityReferenceForAd);
        }
        if (adIQualityNetwork != null) {
            adIQualityNetwork.onAttach(activityReferenceForAd);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onAttach(activityReferenceForAd);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onAttach(activityReferenceForAd);
        }
    }

    /**
     * Changing the flag clears percentagesInitialized and every cutoff, so the next
     * chooseRandomNetwork rebuilds the cutoffs for the new set of networks; setting the same value
     * again keeps them.
     */
    static void setAdMobDisabled(boolean disabled) {
        if (disabled != adMobDisabled) {
            percentagesInitialized = false;
            adIQualityCutOff = -1;
            amazonCutOff = -1;
            staticAdCutOff = -1;
            leadBoltCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            adMobCutOff = -1;
        }
        adMobDisabled = disabled;
    }

    static void notifyActivityResumed(Activity activityReferenceForAd) {
        if (adMobNetwork != null) {
            adMobNetwork.onResume(activityReferenceForAd);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onResume(activityReferenceForAd);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onResume(activityReferenceForAd);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onResume(activityReferenceForAd);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(activityReferenceForAd);
        }
        if (adIQualityNetwork != null) {
            adIQualityNetwork.onResume(activityReferenceForAd);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onResume(activityReferenceForAd);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onResume(activityReferenceForAd);
        }
    }

    static void checkNetworkInstances() {
        if (adMobNetwork != null) {
            AdMobNetwork network = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            NoOpHeaderLayout network = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            NoOpFooterLayout network = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkNetwork network = adZerkNetwork;
        }
        if (leadBoltNetwork != null) {
            BlankBanner network = leadBoltNetwork;
        }
        if (adIQualityNetwork != null) {
            AdIQualityNetwork network = adIQualityNetwork;
        }
        if (amazonNetwork != null) {
            BlankLoader network = amazonNetwork;
        }
        if (staticAdNetwork != null) {
            NullAdNetwork network = staticAdNetwork;
        }
    }

    /**
     * Calls onPause on each network created so far, with the same null skipping.
     */
    static void notifyActivityDestroyed(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onPause(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onPause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onPause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(activity);
        }
        if (adIQualityNetwork != null) {
            adIQualityNetwork.onPause(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onPause(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.onPause(activity);
        }
    }

    /**
     * Counts enabled networks: 1 for AdMob unless it is disabled, plus 1 if LeadBolt is enabled,
     * which its constant keeps false, so the result is 1 or 0.
     */
    private static int countNetworks() {
        int count = !adMobDisabled ? 1 : 0;
        return leadBoltEnabled ? count + 1 : count;
    }

    @Override
    public final void loadNextFallbackNetwork(View header) {
        HeaderLoader nextHeader = null;
        // A null header loads nothing and leaves fallbackIndex unchanged.
        if (header != null) {
            // The stored index moves by exactly one per call, while the local index may scan
            // further. With AdMob enabled, the first call after a fresh choice lands on slot 1 and
            // AdMob. The next call scans slots 2 to 7, finds no match because LeadBolt is off, and
            // leaves nextHeader null.
            int index = fallbackIndex + 1;
            fallbackIndex = index;
            while (true) {
                if (index > maxFallbackIndex) {
                    break;
                } else if (!adMobDisabled && index == 1) {
                    nextHeader = getAdMobNetwork();
                    break;
                } else if (leadBoltEnabled && index == 4) {
                    nextHeader = getLeadBoltNetwork();
                    break;
                } else {
                    index++;
                }
            }
            if (nextHeader != null) {
                // The chosen loader reports back to this manager and starts unattached.
                nextHeader.host = this;
                nextHeader.attached = false;
            }
            if (nextHeader != null) {
                // The ad view is looked up inside the header by the loader's layout id; if none is
                // found, the loader is still set up but no view is configured.
                View adView = AdViewLocator.findView(header, nextHeader.getLayoutId());
                if (adView != null) {
                    nextHeader.configureView(adView);
                }
            }
        }
    }

    public final HeaderLoader chooseRandomNetwork() {
        HeaderLoader loader;
        if (adsEnabled) {
            // The seed is uniform over 0..99, so a cutoff of N selects its network for N of the
            // 100 values.
            int seed = new Random().nextInt(100);
            int networkCount = countNetworks();
            int sum = !adMobDisabled ? adMobPercentage : 0;
            if (leadBoltEnabled) {
                sum += leadBoltPercentage;
            }
            // When the enabled shares do not add up to 100, 100 is split evenly and the remainder
            // goes to AdMob if it is enabled. With AdMob alone, the remainder is 100 % 1 = 0 and
            // its share is 100; with two networks each gets 50. With no enabled network the split
            // is skipped, which avoids dividing by zero.
            if (sum != 100 && networkCount > 0) {
                int remainder = 100 % networkCount;
                int amountPerNetwork = networkCount == 1 ? 100 : 100 / networkCount;
                if (!adMobDisabled) {
                    adMobPercentage = amountPerNetwork + remainder;
                    remainder = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltPercentage = amountPerNetwork + remainder;
                }
            }
            // Cutoffs are rebuilt as running totals whenever the flag is false; with AdMob
            // disabled the LeadBolt total starts from 0.
            if (!percentagesInitialized) {
                int cutOff;
                if (!adMobDisabled) {
                    adMobCutOff = adMobPercentage;
                    cutOff = adMobPercentage;
                } else {
                    cutOff = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = cutOff + leadBoltPercentage;
                }
            }
            // With AdMob at 100, every seed from 0 to 99 is below its cutoff, so AdMob is returned
            // whenever it is enabled. If nothing matches, null is returned and the fallback state
            // is left alone.
            if (!adMobDisabled && seed < adMobCutOff) {
                loader = getAdMobNetwork();
            } else if (leadBoltEnabled && seed < leadBoltCutOff) {
                loader = getLeadBoltNetwork();
            } else {
                loader = null;
            }
            if (loader != null) {
                loader.host = this;
                loader.attached = false;
                // A fresh choice restarts the fallback sequence.
                fallbackIndex = 0;
            }
            return loader;
        }
        return null;
    }

    /**
     * Creates the AdMob loader on first use and reuses the same static instance afterwards, so the
     * lifecycle relays reach it.
     */
    private static HeaderLoader getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }

    /**
     * Created lazily like the AdMob loader and kept in the same static field that the lifecycle
     * relays check.
     */
    private static HeaderLoader getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new BlankBanner();
        }
        return leadBoltNetwork;
    }

    @Override
    public final void resetFallbackIndex() {
        fallbackIndex = 0;
    }
}
