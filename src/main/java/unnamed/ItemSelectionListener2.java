/*
 * Single callback that hands the selected ProfileFeedFragment to the implementer.
 */
package unnamed;

public abstract interface ItemSelectionListener2
{
  public abstract void onSelected(ProfileFeedFragment fragment);
}
