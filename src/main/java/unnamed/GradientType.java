/*
 * Two-value enum naming a linear or a radial gradient kind.
 */
package unnamed;

enum GradientType {

  Linear,
  Radial
}
