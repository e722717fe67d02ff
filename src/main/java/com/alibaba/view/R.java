package com.alibaba.view;

public final class R
{
  public static final class attr
  {
    public static final int delay = 2130772008;
    public static final int max_child_count = 2130772006;
    public static final int over_mode = 2130772007;
  }

  public static final class drawable
  {
    public static final int heart0 = 2130837831;
    public static final int heart1 = 2130837832;
    public static final int heart2 = 2130837833;
    public static final int heart3 = 2130837834;
    public static final int heart4 = 2130837835;
    public static final int heart5 = 2130837836;
    public static final int heart6 = 2130837837;
    public static final int heart7 = 2130837838;
    public static final int heart8 = 2130837839;
  }

  public static final class id
  {
    public static final int delay = 2131623957;
    public static final int discard = 2131623958;
  }

  public static final class string
  {
    public static final int app_name = 2131165538;
  }

  public static final class styleable
  {
    public static final int AlivcBubblingView_delay = 2;
    public static final int AlivcBubblingView_max_child_count = 0;
    public static final int AlivcBubblingView_over_mode = 1;
    public static final int[] AlivcBubblingView = { 2130772006, 2130772007, 2130772008 };
  }
}
