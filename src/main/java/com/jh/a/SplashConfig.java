/*
 * Splash platform list; all its state is BaseConfig's ordered list.
 */
package com.jh.a;

public class SplashConfig extends BaseConfig {
}
