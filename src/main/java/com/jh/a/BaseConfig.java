package com.jh.a;

import java.util.ArrayList;
import java.util.List;

/**
 * The platforms that one ad type is spread over, in the config's order.
 */
public class BaseConfig {

	public List<AdPlatConfig> adPlatDistribConfigs = new ArrayList<AdPlatConfig>();
}
