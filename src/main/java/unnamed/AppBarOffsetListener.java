/*
 * Converts AppBarLayout offset changes into a progress value that subclasses receive through
 * setOffsetProgress.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
  public abstract void setOffsetProgress(float progress);

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    // Range 200 with offset -50 gives (-50 + 200) / 200 = 0.75; a zero range reports 0 instead of
    // dividing by it.
    float f = appBarLayout.getTotalScrollRange();
    // 1 when fully expanded, 0 when fully collapsed
    if (f == 0.0F)
      setOffsetProgress(0.0F);
    else
      setOffsetProgress((verticalOffset + f) / f);
  }
}
