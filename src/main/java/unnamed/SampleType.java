/*
 * Source kinds for samples; UNKNOWN stands in where no sample is stored.
 */
package unnamed;

public enum SampleType {
  WIFI,
  DATA,
  VIDEO,
  API,
  UNKNOWN,
}
