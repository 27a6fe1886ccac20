package androidx.cardview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f030087;

    public static final int cardCornerRadius = 0x7f030088;

    public static final int cardElevation = 0x7f030089;

    public static final int cardMaxElevation = 0x7f03008b;

    public static final int cardPreventCornerOverlap = 0x7f03008c;

    public static final int cardUseCompatPadding = 0x7f03008d;

    public static final int cardViewStyle = 0x7f03008e;

    public static final int contentPadding = 0x7f0300fb;

    public static final int contentPaddingBottom = 0x7f0300fc;

    public static final int contentPaddingLeft = 0x7f0300fe;

    public static final int contentPaddingRight = 0x7f0300ff;

    public static final int contentPaddingTop = 0x7f030101;

    private attr() {
    }
  }

  public static final class color {
    public static final int cardview_dark_background = 2131034164;

    public static final int cardview_light_background = 2131034165;

    public static final int cardview_shadow_end_color = 2131034166;

    public static final int cardview_shadow_start_color = 2131034167;

    private color() {
    }
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131099772;

    public static final int cardview_default_elevation = 2131099773;

    public static final int cardview_default_radius = 2131099774;

    private dimen() {
    }
  }

  public static final class style {
    public static final int Base_CardView = 2131886094;

    public static final int CardView = 2131886309;

    public static final int CardView_Dark = 2131886310;

    public static final int CardView_Light = 2131886311;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f030087, 0x7f030088, 0x7f030089, 0x7f03008b, 0x7f03008c, 0x7f03008d,
      0x7f0300fb, 0x7f0300fc, 0x7f0300fe, 0x7f0300ff, 0x7f030101
    };

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    private styleable() {
    }
  }
}
