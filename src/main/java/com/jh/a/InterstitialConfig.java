/*
 * Interstitial platform list; it adds nothing to BaseConfig's ordered list.
 */
package com.jh.a;

public class InterstitialConfig extends BaseConfig {
}
