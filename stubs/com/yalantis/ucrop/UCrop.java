// Stand-in for uCrop's UCrop and UCrop.Options (com.yalantis:ucrop:2.2.0, built on android.support, so its
// crop screen cannot run with AndroidX). Only the members ImageChooser calls; the crop is done by UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
  public static final int REQUEST_CROP = 69;
  public static final int RESULT_ERROR = 96;
  static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
  static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
  static final String EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX";
  static final String EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY";

  private final Bundle extras = new Bundle();

  public static UCrop of(Uri source, Uri destination) {
    UCrop crop = new UCrop();
    crop.extras.putParcelable(EXTRA_INPUT_URI, source);
    crop.extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    return crop;
  }

  public UCrop withAspectRatio(float x, float y) {
    extras.putFloat(EXTRA_ASPECT_X, x);
    extras.putFloat(EXTRA_ASPECT_Y, y);
    return this;
  }

  public UCrop withMaxResultSize(int width, int height) {
    extras.putInt(EXTRA_MAX_X, width);
    extras.putInt(EXTRA_MAX_Y, height);
    return this;
  }

  public UCrop withOptions(Options options) {
    extras.putAll(options.bundle);
    return this;
  }

  /** Starts the crop screen; its result comes back to the activity with request code REQUEST_CROP. */
  public void start(Activity activity) {
    activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
  }

  public static Uri getOutput(Intent result) {
    return result.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  public static Throwable getError(Intent result) {
    return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
  }

  /** Colours and title of the crop screen; the stand-in's screen has no toolbar, so they are only kept. */
  public static class Options {
    final Bundle bundle = new Bundle();

    public void setDimmedLayerColor(int color) { bundle.putInt("DimmedLayerColor", color); }
    public void setCropFrameColor(int color) { bundle.putInt("CropFrameColor", color); }
    public void setCropGridColor(int color) { bundle.putInt("CropGridColor", color); }
    public void setToolbarColor(int color) { bundle.putInt("ToolbarColor", color); }
    public void setStatusBarColor(int color) { bundle.putInt("StatusBarColor", color); }
    public void setActiveWidgetColor(int color) { bundle.putInt("ActiveWidgetColor", color); }
    public void setToolbarWidgetColor(int color) { bundle.putInt("ToolbarWidgetColor", color); }
    public void setToolbarTitle(String title) { bundle.putString("ToolbarTitle", title); }
    public void setLogoColor(int color) { bundle.putInt("LogoColor", color); }
  }
}
