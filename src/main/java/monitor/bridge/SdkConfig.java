/*
 * Holds one shared static map of SDK settings, filled with an "sdk-version" entry when the class
 * loads. getConfigs makes sure the SDK is initialized, restores that entry if it was removed, and
 * returns the shared map itself.
 */
package monitor.bridge;

import java.util.HashMap;
import java.util.Map;

import monitor.core.SdkUtils;

public class SdkConfig{
  public static final Map<String, String> configs = new HashMap<String, String>();

  static
  {
    configs.put("sdk-version", "2.6.4.11_for_bc");
  }
  //判断配置表中是否存在
  public static Map<String, String> getConfigs() {
    SdkUtils.ensureInit();
    if(!configs.containsKey("sdk-version")){
      configs.put("sdk-version", "2.6.4.11_for_bc");
    }
    return configs;
  }
}
