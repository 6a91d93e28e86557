package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
  public abstract void setOffsetProgress(float paramFloat);

  @Override
  public void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
    // Example: a range of 300 with an offset of -150 gives 0.5. The zero check avoids 0/0
    // producing NaN.
    float f = paramAppBarLayout.getTotalScrollRange();
    // 1 when fully expanded, 0 when fully collapsed
    if (f == 0.0F)
      setOffsetProgress(0.0F);
    else
      setOffsetProgress((paramInt + f) / f);
  }
}
