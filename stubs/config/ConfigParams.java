// Stands in for the library parameters one HttpConnectionStack constructor takes and ignores
// (config.ConfigParams); no member is read.
package config;

public class ConfigParams {
}
