/*
 * Native platform list; all its state is BaseConfig's ordered list.
 */
package com.jh.a;

public class NativeConfig extends BaseConfig {
}
